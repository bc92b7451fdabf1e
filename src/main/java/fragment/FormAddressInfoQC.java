/*
 * Runs the address step of the QCProperty pager, with the same flow as the edit page but against
 * QCProperty's static fields. When the view is built, it fills the fields from the
 * PROPERTYADDn_EDIT values. Next passes through checkForBlankField and then fieldValidation, and
 * only on success does saveData write PROPERTYADD1 to PROPERTYADD5 and move to page 2. Back
 * returns to page 0 without saving. The content stays hidden unless the page becomes visible while
 * QCProperty.addressInfoPageFlag is set.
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
 * The lint check is suppressed because this fragment also has a constructor that takes a Context,
 * besides the no-argument one.
 */
@SuppressLint("ValidFragment")
public class FormAddressInfoQC extends Fragment {

    /**
     * Given by the one-argument constructor; if it is still null, onCreateView falls back to the
     * host activity, so a fragment built with no arguments also gets a context.
     */
    Context context;
    EditText edHouseNo,
            edSocietyName,
            edStreet,
            edPincode;

    LinearLayout btnNext, btnBack;

    TextInputLayout tlHouseNo, tlSocietyName, tlStreet, tlPincode;

    CoordinatorLayout coordinatorLayout;

    ViewGroup container;
    /**
     * Keeps only the latest message; each failed check replaces it with a new Snackbar.
     */
    Snackbar snackbar;
    GlobalData globalData;

    public FormAddressInfoQC(Context context) {
        this.context = context;
    }

    public FormAddressInfoQC() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        // Reuses the edit layout, so every view id looked up below must exist in
        // fragment_form_address_info_edit.
        View view = inflater.inflate(R.layout.fragment_form_address_info_edit, container, false);
        if (context == null)
            context = getActivity();
        globalData = new GlobalData(context);

        coordinatorLayout = (CoordinatorLayout) view.findViewById(R.id.mainLayour);
        // Starts hidden until setUserVisibleHint finds the page unlocked.
        coordinatorLayout.setVisibility(View.GONE);

        this.container = container;
        edHouseNo = (EditText) view.findViewById(R.id.edHouseNo);
        // A stored value whose text is NULL in any letter case is skipped and leaves the field
        // empty; other values are shown upper-cased.
        if (!QCProperty.PROPERTYADD1_EDIT.toUpperCase().equals("NULL"))
            edHouseNo.setText(QCProperty.PROPERTYADD1_EDIT.toUpperCase());

        edSocietyName = (EditText) view.findViewById(R.id.edSocietyName);
        // Only society and street get the upper-case filter, so a lower-case house number never
        // equals them in the case-sensitive repeat check.
        edSocietyName.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        if (!QCProperty.PROPERTYADD2_EDIT.toUpperCase().equals("NULL"))
            edSocietyName.setText(QCProperty.PROPERTYADD2_EDIT.toUpperCase());

        edStreet = (EditText) view.findViewById(R.id.edStreet);
        edStreet.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
        if (!QCProperty.PROPERTYADD3_EDIT.toUpperCase().equals("NULL"))
            edStreet.setText(QCProperty.PROPERTYADD3_EDIT.toUpperCase());

        edPincode = (EditText) view.findViewById(R.id.edPincode);
        if (!QCProperty.PROPERTYADD4_EDIT.toUpperCase().equals("NULL"))
            edPincode.setText(QCProperty.PROPERTYADD4_EDIT);

        tlHouseNo = (TextInputLayout) view.findViewById(R.id.tlHouseNo);
        tlSocietyName = (TextInputLayout) view.findViewById(R.id.tlSocietyName);
        tlStreet = (TextInputLayout) view.findViewById(R.id.tlStreet);
        tlPincode = (TextInputLayout) view.findViewById(R.id.tlPincode);

        btnNext = (LinearLayout) view.findViewById(R.id.btnNext);
        btnBack = (LinearLayout) view.findViewById(R.id.btnBack);

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The keyboard is dismissed before validation, whether or not the input passes.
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
                // Leaves without saving; changes typed here stay only in the fields.
                QCProperty.viewPager.setCurrentItem(0, true);
            }
        });

        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);

        if (isVisibleToUser) {
            // Opening this page clears the three later page flags, so they must be set again;
            // saveData restores occupierInfoPageFlag after a successful check.
            if (QCProperty.addressInfoPageFlag) {
                coordinatorLayout.setVisibility(View.VISIBLE);
                QCProperty.occupierInfoPageFlag = false;
                QCProperty.measurementPageFlag = false;
                QCProperty.statusPageFlag = false;
            } else
                coordinatorLayout.setVisibility(View.GONE);
        }
    }

    /**
     * The checks run in this order: blank or repeated lines, society length, street length,
     * pincode length, pincode range. The first failure shows its message and returns false.
     * Lengths are measured after trim. For the pincode, 399999 passes, 389999 fails the lower
     * bound and 400000 fails the upper bound, and both failures show the same range message.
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
        // Reached only when checkForBlankField returned false after showing its own message.
        return false;
    }

    /**
     * Returns true when all four fields are non-empty and the address lines do not repeat. A field
     * other than the house number holding only spaces counts as filled here.
     */
    public boolean checkForBlankField() {

        String houseNo = edHouseNo.getText().toString();
        String socity = edSocietyName.getText().toString();
        String street = edStreet.getText().toString();

        // Comparing only the first 10 characters means SUNRISE APARTMENTS and SUNRISE APT both
        // become SUNRISE AP and are rejected as repeated.
        if (houseNo.length() > 10)
            houseNo = houseNo.substring(0, 10);

        if (socity.length() > 10)
            socity = socity.substring(0, 10);

        if (street.length() > 10)
            street = street.substring(0, 10);

        if (edHouseNo.getText().toString().trim().equals("")) {
            // The message text comes from the hint of the empty field's layout.
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlHouseNo.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (edSocietyName.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlSocietyName.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (edStreet.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlStreet.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (edPincode.getText().toString().equals("")) {
            snackbar = Snackbar.make(coordinatorLayout, "Please enter " + tlPincode.getHint().toString(), Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (houseNo.equals(socity)) {
            // reject address lines that repeat the same text (compared on their first 10 characters)
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else if (socity.equals(street)) {
            // Only the society and the street are compared here; the house number and the street
            // are never compared. The comparison is exact, including spaces.
            snackbar = Snackbar.make(coordinatorLayout, "Please enter Correct Address details", Snackbar.LENGTH_SHORT);
            snackbar.show();
        } else
            return true;

        // Common exit for every failing branch; each one has shown exactly one Snackbar.
        return false;
    }

    void saveData() {
        // Text is trimmed on save, while the repeat checks compared the untrimmed text.
        QCProperty.PROPERTYADD1 = edHouseNo.getText().toString().trim();
        QCProperty.PROPERTYADD2 = edSocietyName.getText().toString().trim();
        QCProperty.PROPERTYADD3 = edStreet.getText().toString().trim();
        QCProperty.PROPERTYADD4 = edPincode.getText().toString().trim();
        // The fifth line is always this fixed city name; nothing on this page sets it.
        QCProperty.PROPERTYADD5 = "VADODARA";

        // Set before switching, so the flag is true by the time page 2 is selected.
        QCProperty.occupierInfoPageFlag = true;
        QCProperty.viewPager.setCurrentItem(2, true);
    }
}
