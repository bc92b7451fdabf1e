/*
 * Holds the bilingual alert texts the app shows, each built by appending a Hindi counterpart to an
 * English message. Every static field is initialised once when the class loads, so each combined
 * string keeps the parts as they stood at that moment; reassigning a Hindi field later leaves its
 * combined field unchanged. The two methods build messages that need a runtime value, inserting it
 * into both language halves on each call.
 */
package com.belnevio.vmc;

public class GlobalString {
    /**
     * Package-private, unlike the other messages, so only classes in this package can read the
     * login texts.
     */
    static String login_msg_eng = "User Name or Password does not match. For any help CALL US";
    static String login_msg_hindi = "User Name या Password से मेल नहीं खाती। किसी भी मदद के लिए कॉल करें";
    /**
     * The two halves are joined with a blank line, the same separation the other Hindi fields
     * carry at their own start.
     */
    static String login_msg = login_msg_eng + "\n\n" + login_msg_hindi;

    /**
     * Each Hindi field begins with \n\n, so appending it to its English partner leaves a blank
     * line between the two languages.
     */
    public static String grid_download_alert_hindi = "\n\nआप केवल एक ग्रिड डेटा डाउनलोड कर सकते हैं पहले पुराने डाउनलोड किए गए डेटा को हटाएं।";
    public static String grid_download_alert = "You can download only ONE Grid data\n\n\nDelete old downloaded data first." + grid_download_alert_hindi;

    public static String msg_building_image_only_hindi = "\n\nसुनिश्चित करें कि केवल BUILDING image क्लिक करें";
    public static String msg_building_image_only = "Make sure to click BUILDING image only." + msg_building_image_only_hindi;

    public static String msg_layout_image_only_hindi = "\n\nसुनिश्चित करें कि केवल LAYOUT image क्लिक करें";
    public static String msg_layout_image_only = "Make sure to click LAYOUT image only." + msg_layout_image_only_hindi;

    public static String msg_property_image_only_hindi = "\n\nसुनिश्चित करें कि केवल PROPERTY image क्लिक करें";
    public static String msg_property_image_only = "Make sure to click PROPERTY image only." + msg_property_image_only_hindi;

    public static String slab_count_hindi = "\n\nकृपया स्लैब नंबर (NO OF SLAB IN BUILDING) चेक करें";
    public static String slab_count = "Please check SLAB COUNT (Building Height)" + slab_count_hindi;

    public static String contact_no_hindi = "\n\nक्या आप निश्चित हैं, आप Contact No नहीं जोड़ना चाहते हैं";
    public static String contact_no = "Are you sure, you don't want to add Contact No" + contact_no_hindi;

    public static String building_id_not_match_hindi = "\n\nबिल्डिंग आईडी डाउनलोड किए गए डेटा से मेल नहीं खाती";
    public static String building_id_not_match = "BUILDING ID does not match with downloaded data." + building_id_not_match_hindi;

    /**
     * Holds only the blank-line separator, so the combined distance message carries no Hindi text.
     */
    public static String building_distance_hindi = "\n\n";
    /**
     * GlobalData.buildingDistance is read only once, at class initialization, and its value at
     * that moment is fixed into this string.
     */
    public static String building_distance = "BUILDING is " + GlobalData.buildingDistance + " meters away from your current location." + building_distance_hindi;

    public static String gov_property_flag_hindi = "\n\nक्या आप GOVT प्रॉपर्टी फ्लैग के साथ जारी रखना चाहते हैं हाँ";
    public static String gov_property_flag = "Do you want to continue with GOVT. Property flag Yes" + gov_property_flag_hindi;

    public static String cable_con_flag_hindi = "\n\nक्या आप Cable connection फ्लैग के साथ जारी रखना चाहते हैं हाँ";
    public static String cable_con_flag = "Do you want to continue with Cable connection flag Yes" + cable_con_flag_hindi;

    public static String gas_con_flag_hindi = "\n\nक्या आप Gas connection फ्लैग के साथ जारी रखना चाहते हैं हाँ";
    public static String gas_con_flag = "Do you want to continue with Gas connection flag Yes" + gas_con_flag_hindi;

    public static String data_not_insert_property_hindi = "\n\nप्रॉपर्टी डेटा ठीक से नहीं डाला गया है";
    public static String data_not_insert_property = "Property Data not inserted properly contact admin." + data_not_insert_property_hindi;

    public static String measurement_not_insert_property_hindi = "\n\nMeasurement डेटा ठीक से नहीं डाला गया है";
    public static String measurement_not_insert_property = "Measurement Data not inserted properly contact admin." + measurement_not_insert_property_hindi;

    /**
     * Same wording as contact_no, but a separate field, so each can be referenced or reassigned
     * independently.
     */
    public static String msg_contact_no_warning_hindi = "\n\nक्या आप निश्चित हैं, आप Contact No नहीं जोड़ना चाहते हैं";
    public static String msg_contact_no_warning = "Are you sure, you don't want to add Contact No" + msg_contact_no_warning_hindi;

    public static String msg_census_measurement_data_hindi = "\n\nइस Census में कोई Measurement डेटा नहीं है";
    public static String msg_census_measurement_data = "This Census is having No measurement data" + msg_census_measurement_data_hindi;

    public static String msg_census_already_available_hindi = "\n\nCENSUS NO पहले ही उपलब्ध है";
    public static String msg_census_already_available = "CENSUS NO already available." + msg_census_already_available_hindi;

    public static String msg_map_correction_not_match_hindi = "\n\nMAP CORRECTION IDs डाउनलोड किए गए डेटा के साथ मेल नहीं खाते हैं या ठीक से डाला नहीं हैं";
    public static String msg_map_correction_not_match = "MAP CORRECTION IDs does not match with downloaded data or Not properly inserted." + msg_map_correction_not_match_hindi;

    public static String msg_save_layout_imate_hindi = "\n\nकृपया क्लिक करें और Save Layout Image";
    public static String msg_save_layout_imate = "Please Click/Save Layout Image" + msg_save_layout_imate_hindi;

    public static String msg_save_property_imate_hindi = "\n\nकृपया क्लिक करें और Save Property Image";
    public static String msg_save_property_imate = "Please Click/Save Property Image" + msg_save_property_imate_hindi;

    /**
     * Inserts the ward and block numbers into both halves, e.g. getSyncWarning("12", "3") gives
     * "Data of ward no 12 & block no 3 is not downloaded properly." followed by the Hindi
     * sentence; a null argument appears as the text null.
     */
    public static String getSyncWarning(String ward_no, String block_no) {
        String msg_sync_warning_hindi = "\n\nवार्ड नंबर " + ward_no + " और ब्लॉक नंबर " + block_no + " का डेटा ठीक से डाउनलोड नहीं किया गया है।";
        return ("Data of ward no " + ward_no + " & block no " + block_no + " is not downloaded properly." + msg_sync_warning_hindi);
    }

    /**
     * Inserts cardCount verbatim, so getCardCount("4") starts "This Census is having 4 no. of
     * cards." and each language half puts a line break before its survey reminder.
     */
    public static String getCardCount(String cardCount) {
        String msg_cardCount_hindi = "\n\nइस Census में " + cardCount + " संख्या कार्ड हैं\nकृपया सभी कार्डों का सर्वेक्षण सुनिश्चित करें.";
        return ("This Census is having " + cardCount + " no. of cards. \nPlease make sure to survey all cards." + msg_cardCount_hindi);
    }
}
