/*
 * Presents a property address already held in QCProperty as four read-only fields, validates it,
 * and on success copies the trimmed values into QCProperty's PROPERTYADD fields and moves a shared
 * pager forward. The view stays hidden until the pager reports this page visible while
 * QCProperty.addressInfoPageFlag is set. Showing the page clears the occupier, measurement and
 * status flags, and a successful save sets the occupier flag again. Validation runs
 * checkForBlankField first and only then the length and pincode rules in fieldValidation; each
 * failure shows one Snackbar message and stops there.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.Fragment;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.R;

/**
 * Shows the stored property address read-only, checks it, and copies it into PROPERTYADD1..5
 * before moving the pager to page 2. The Context comes through a constructor, or from the host
 * activity when the system restores the fragment through the no-argument one; the one-argument
 * constructor is why the ValidFragment lint check is suppressed.
 */
@SuppressLint("ValidFragment")
public class FormAddressInfoQCRole4 extends Fragment {

    /**
     * Holds either the constructor argument or, after a no-argument creation, the host activity
     * assigned in onCreateView.
     */
    Context context;
    GlobalData globalData;

    /**
     * The parent passed to onCreateView, kept so both click handlers can hand it to hideKeyboard.
     */
    ViewGroup container;
    /**
     * Root of the page. It anchors every Snackbar, and its visibility is how the page is locked or
     * unlocked.
     */
    CoordinatorLayout coordinatorLayout;
    Snackbar snackbar;

    EditText edHouseNo, edSocietyName, edStreet, edPincode;
    TextInputLayout tlHouseNo, tlSocietyName, tlStreet, tlPincode;

    LinearLayout btnNext, btnBack;

    public FormAddressInfoQCRole4(Context context) {
        this.context = context;
    }

    public FormAddressInfoQCRole4() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_form_address_info_edit, container, false);

        // Built from the fragment's context and used only to hide the keyboard before paging.
        if (context == null) {
            context = getActivity();
        }
        globalData=new GlobalData(context);
        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Hidden from the start, so the address cannot be seen or submitted until
        // setUserVisibleHint finds the page unlocked.
        coordinatorLayout.setVisibility(View.GONE);

        this.container = container;

        edHouseNo = (EditText) view.findViewById(R.id.edHouseNo);
        // The stored value is compared in upper case, so "null", "Null" and "NULL" all leave the
        // field empty instead of showing the word.
        if (!QCProperty.PROPERTYADD1_EDIT.toUpperCase().equals("NULL")) {
            edHouseNo.setText(QCProperty.PROPERTYADD1_EDIT.toUpperCase());
        }
        // All four fields are disabled, so the user cannot change them; validation and saveData
        // work on the values loaded here.
        edHouseNo.setEnabled(false);

        edSocietyName = (EditText) view.findViewById(R.id.edSocietyName);
        InputFilter[] filterArrayallCaps = new InputFilter[]{new InputFilter.AllCaps()};
        edSocietyName.setFilters(filterArrayallCaps);
        if (!QCProperty.PROPERTYADD2_EDIT.toUpperCase().equals("NULL")) {
            edSocietyName.setText(QCProperty.PROPERTYADD2_EDIT.toUpperCase());
        }
        edSocietyName.setEnabled(false);

        edStreet = (EditText) view.findViewById(R.id.edStreet);
        InputFilter[] filterArrayallCaps1 = new InputFilter[]{new InputFilter.AllCaps()};
        edStreet.setFilters(filterArrayallCaps1);
        if (!QCProperty.PROPERTYADD3_EDIT.toUpperCase().equals("NULL")) {
            edStreet.setText(QCProperty.PROPERTYADD3_EDIT.toUpperCase());
        }
        edStreet.setEnabled(false);

        edPincode = (EditText) view.findViewById(R.id.edPincode);
        if (!QCProperty.PROPERTYADD4_EDIT.toUpperCase().equals("NULL")) {
            // Unlike the other three fields, the pincode is copied as stored, without
            // upper-casing.
            edPincode.setText(QCProperty.PROPERTYADD4_EDIT);
        }
        edPincode.setEnabled(false);

        tlHouseNo = (TextInputLayout) view.findViewById(R.id.tlHouseNo);
        tlSocietyName = (TextInputLayout) view.findViewById(R.id.tlSocietyName);
        tlStreet = (TextInputLayout) view.findViewById(R.id.tlStreet);
        tlPincode = (TextInputLayout) view.findViewById(R.id.tlPincode);


        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyboard is hidden before validation, so it closes whether or not the page
                // advances.
                globalData.hideKeyboard(context,container);
                // saveData runs only when every check passes; a failure leaves the pager on this
                // page with the message showing.
                if (fieldValidation()) {
                    saveData();
                }
            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                globalData.hideKeyboard(context,container);
                // Back goes to page 0 without validating or saving anything, and leaves the page
                // flags as they are.
                QCProperty.viewPager.setCurrentItem(0, true);
            }
        });


        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Only the becoming-visible case is handled; leaving the page changes nothing.
        if (isVisibleToUser) {

            if (QCProperty.addressInfoPageFlag) {

                coordinatorLayout.setVisibility(View.VISIBLE);

                // Returning to this page clears the flags for the occupier, measurement and status
                // pages, so saveData must run again before occupierInfoPageFlag is true.
                QCProperty.occupierInfoPageFlag = false;
                QCProperty.measurementPageFlag = false;
                QCProperty.statusPageFlag = false;
            } else {
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Returns true only when checkForBlankField passes, the trimmed society and street names are
     * each at least 10 characters, and the trimmed pincode is exactly 6 characters with a value
     * from 390000 to 399999. For example, "RAM NAGAR" (9 characters) fails the society check. A
     * pincode of "390015" passes, while "400001" has 6 characters but is above 399999 and is
     * rejected.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {
            if (edSocietyName.getText().toString().trim().length() < 10) {
                snackbar = Snackbar.make(coordinatorLayout, "BUILDING/SOCIETY NAME length must be > 9 character.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else if (edStreet.getText().toString().trim().length() < 10) {
                snackbar = Snackbar.make(coordinatorLayout, "STREET/AREA length must be > 9 character.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            } else if (edPincode.getText().toString().trim().length() == 6) {

                // With exactly 6 characters, "above 389999 and at most 399999" gives the range
                // 390000 to 399999 named in the messages.
                if (Integer.valueOf(edPincode.getText().toString().trim()) > 389999) {
                    if (Integer.valueOf(edPincode.getText().toString().trim()) <= 399999) {
                        return true;

                    } else {
                        snackbar = Snackbar.make(coordinatorLayout, "Pincode must be between 390000 - 399999.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                        return false;
                    }

                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Pincode must be between 390000 - 399999.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                    return false;
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Length of pincode must be 6 digit.", Snackbar.LENGTH_SHORT);
                snackbar.show();
                return false;
            }
        }
        // Reached only when checkForBlankField failed, and that method has already shown the
        // reason.
        return false;
    }

    /**
     * Each field but the house number is tested with equals(""), so a value of spaces gets past
     * this check. Only the first 10 characters are compared, and only house against society and
     * society against street.
     * For example, "SHANTI NAGAR SOCIETY" and "SHANTI NAGAR ROAD" both cut to "SHANTI NAG" and are
     * rejected.
     */
    public boolean checkForBlankField() {
        String houseNo, societyName, street;
        houseNo = edHouseNo.getText().toString();
        societyName = edSocietyName.getText().toString();
        street = edStreet.getText().toString();

        // only the first 10 characters are compared for duplicate address parts
        if (houseNo.length() > 10) {
            houseNo = houseNo.substring(0, 10);
        }
        if (societyName.length() > 10) {
            societyName = societyName.substring(0, 10);
        }
        if (street.length() > 10) {
            street = street.substring(0, 10);
        }

        // Only the house number is trimmed before the empty test.
        if (edHouseNo.getText().toString().trim().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlHouseNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edSocietyName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlSocietyName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edStreet.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlStreet.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (edPincode.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlPincode.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }else if (houseNo.equals(societyName)) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }  else if (societyName.equals(street)) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }

    /**
     * Called only after fieldValidation passes. The stored values are trimmed copies of the field
     * text, and the fifth line is always "VADODARA" whatever was loaded. occupierInfoPageFlag is
     * set before the pager moves to page 2, so it is already true by the time that move makes page
     * 2 visible.
     */
    void saveData() {
        QCProperty.PROPERTYADD1 = edHouseNo.getText().toString().trim();
        QCProperty.PROPERTYADD2 = edSocietyName.getText().toString().trim();
        QCProperty.PROPERTYADD3 = edStreet.getText().toString().trim();
        QCProperty.PROPERTYADD4 = edPincode.getText().toString().trim();
        QCProperty.PROPERTYADD5 = "VADODARA";

        QCProperty.occupierInfoPageFlag = true;

        QCProperty.viewPager.setCurrentItem(2, true);
    }
}
