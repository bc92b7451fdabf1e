/*
 * Edits the address part of the property in the second pager tab. The fields are filled from the
 * shared *_EDIT values, which are skipped when they read "NULL" in any case. On Next, the input
 * passes blank and duplicate checks and then length and pincode-range checks. Only then are the
 * trimmed values written to the shared PROPERTYADD fields, the occupier tab unlocked and the pager
 * moved to page 2. The page content stays hidden until the shared addressInfoPageFlag is set.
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

@SuppressLint("ValidFragment")
public class EditFormAddressInfoEdit extends Fragment {

    EditText edHouseNo, edSocietyName, edStreet, edPincode;
    TextInputLayout tlHouseNo, tlSocietyName, tlStreet, tlPincode;
    Snackbar snackbar;
    LinearLayout btnNext, btnBack;
    Context context;
    ViewGroup container;
    GlobalData globalData;
    CoordinatorLayout coordinatorLayout;

    public EditFormAddressInfoEdit() {
    }

    public EditFormAddressInfoEdit(Context context) {

        this.context = context;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.fragment_form_address_info_edit, container, false);
        if (context == null) {
            context = getActivity();
        }
        globalData = new GlobalData(context);
        coordinatorLayout = (CoordinatorLayout) v.findViewById(R.id.mainLayour);
        // The content starts hidden, and only setUserVisibleHint makes it visible, once the
        // address flag is set.
        coordinatorLayout.setVisibility(View.GONE);
        this.container = container;

        edHouseNo = (EditText) v.findViewById(R.id.edHouseNo);
        // The comparison is done in upper case, so a stored "null" or "Null" also leaves the field
        // empty. The house-number field gets no AllCaps filter, so only its prefilled text is
        // upper case and typed text keeps its case.
        if (!EditExistingProperty.PROPERTYADD1_EDIT.toUpperCase().equals("NULL")) {
            edHouseNo.setText(EditExistingProperty.PROPERTYADD1_EDIT.toUpperCase());
        }
        edSocietyName = (EditText) v.findViewById(R.id.edSocietyName);
        edSocietyName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        if (!EditExistingProperty.PROPERTYADD2_EDIT.toUpperCase().equals("NULL")) {
            edSocietyName.setText(EditExistingProperty.PROPERTYADD2_EDIT.toUpperCase());
        }
        edStreet = (EditText) v.findViewById(R.id.edStreet);
        edStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        if (!EditExistingProperty.PROPERTYADD3_EDIT.toUpperCase().equals("NULL")) {
            edStreet.setText(EditExistingProperty.PROPERTYADD3_EDIT.toUpperCase());
        }
        edPincode = (EditText) v.findViewById(R.id.edPincode);
        if (!EditExistingProperty.PROPERTYADD4_EDIT.toUpperCase().equals("NULL")) {
            // The pincode is set as stored, without upper-casing, because it is expected to be
            // digits.
            edPincode.setText(EditExistingProperty.PROPERTYADD4_EDIT);
        }

        tlHouseNo = (TextInputLayout) v.findViewById(R.id.tlHouseNo);
        tlSocietyName = (TextInputLayout) v.findViewById(R.id.tlSocietyName);
        tlStreet = (TextInputLayout) v.findViewById(R.id.tlStreet);
        tlPincode = (TextInputLayout) v.findViewById(R.id.tlPincode);

        btnNext = (LinearLayout) v.findViewById(R.id.btnNext);
        btnBack = (LinearLayout) v.findViewById(R.id.btnBack);


        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is hidden before validation, so it does not cover the snackbar that
                // a failed check shows.
                globalData.hideKeyboard(context, container);
                if (fieldValidation()) {
                    saveData();
                }

            }
        });

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                globalData.hideKeyboard(context, container);
                EditExistingProperty.viewPager.setCurrentItem(0, true);

            }
        });

        return v;
    }

    /**
     * When this tab becomes visible with its flag set, the occupier, measurement and status flags
     * are cleared. This forces the user to press Next here again before those later tabs show
     * their content. The image flag is not touched.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            if (EditExistingProperty.addressInfoPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                EditExistingProperty.occupierInfoPageFlag = false;
                EditExistingProperty.measurementPageFlag = false;
                EditExistingProperty.statusPageFlag = false;
            } else {
                coordinatorLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Only the fully valid path returns true; each failed check shows one message and falls
     * through to false. For example, the society name "SUNRISE APT" (11 characters after trim)
     * passes, while "SUNRISE" (7 characters) is rejected before the street is checked.
     */
    public boolean fieldValidation() {
        if (checkForBlankField()) {

            if (edSocietyName.getText().toString().trim().length() < 10) {
                snackbar = Snackbar.make(coordinatorLayout, "BUILDING/SOCIETY NAME length must be > 9 character.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (edStreet.getText().toString().trim().length() < 10) {
                snackbar = Snackbar.make(coordinatorLayout, "STREET/AREA length must be > 9 character.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            } else if (edPincode.getText().toString().trim().length() == 6) {
                // The range is 390000 to 399999 inclusive. For example, 390015 passes, while
                // 389999 is rejected.
                if (Integer.valueOf(edPincode.getText().toString().trim()) > 389999) {
                    if (Integer.valueOf(edPincode.getText().toString().trim()) <= 399999) {
                        return true;
                    } else {
                        snackbar = Snackbar.make(coordinatorLayout, "Pincode must be between 390000 - 399999.", Snackbar.LENGTH_SHORT);
                        snackbar.show();
                    }
                } else {
                    snackbar = Snackbar.make(coordinatorLayout, "Pincode must be between 390000 - 399999.", Snackbar.LENGTH_SHORT);
                    snackbar.show();
                }
            } else {
                snackbar = Snackbar.make(coordinatorLayout, "Length of pincode must be 6 digit.", Snackbar.LENGTH_SHORT);
                snackbar.show();
            }
        }

        return false;
    }

    /**
     * The house number, society and street are cut to their first ten characters before being
     * compared. Two fields count as duplicates when those prefixes match exactly, which is a
     * case-sensitive check. For example, "SHANTI NAGAR SOCIETY" and "SHANTI NAGAR ROAD" both
     * become "SHANTI NAG", so they are rejected as the same address.
     */
    public boolean checkForBlankField() {
        String houseNo = edHouseNo.getText().toString();
        String socityName = edSocietyName.getText().toString();
        String street = edStreet.getText().toString();
        if (houseNo.length() > 10) {
            houseNo = houseNo.substring(0, 10);
        }
        if (socityName.length() > 10) {
            socityName = socityName.substring(0, 10);
        }
        if (street.length() > 10) {
            street = street.substring(0, 10);
        }

        // The blank checks use the untrimmed text except for the house number, so another field
        // holding only spaces gets past this step.
        if (edHouseNo.getText().toString().trim().equals("")) {
            // The message uses the hint of the field's TextInputLayout, so it follows the label
            // shown in the layout.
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
        } else if (houseNo.equals(socityName)) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        } else if (socityName.equals(street)) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
            return false;
        }
        return true;
    }

    /**
     * Saved values go to the fields without the _EDIT suffix, leaving the loaded values untouched.
     * The fifth address line is always fixed to "VADODARA". Setting the occupier flag before
     * moving to page 2 lets that tab show its content when it becomes visible.
     */
    void saveData() {

        EditExistingProperty.PROPERTYADD1 = edHouseNo.getText().toString().trim();
        EditExistingProperty.PROPERTYADD2 = edSocietyName.getText().toString().trim();
        EditExistingProperty.PROPERTYADD3 = edStreet.getText().toString().trim();
        EditExistingProperty.PROPERTYADD4 = edPincode.getText().toString().trim();
        EditExistingProperty.PROPERTYADD5 = "VADODARA";
        EditExistingProperty.occupierInfoPageFlag = true;
        EditExistingProperty.viewPager.setCurrentItem(2, true);

    }

}
