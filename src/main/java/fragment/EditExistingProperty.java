/*
 * Hosts a six-tab pager for editing an existing property and holds, in public static fields, the
 * state that the tab fragments share. Values loaded for the record are kept in the *_EDIT fields,
 * and tabs write the user's edited values into the fields without that suffix; the address tab,
 * for example, reads PROPERTYADD1_EDIT and saves PROPERTYADD1. The page flags let tabs unlock one
 * another in order. Each onCreateView builds the tabs, resets the flags and defaults, and reloads
 * the record for EditExistingPropertyForm.occupierId from SQLite, so anything kept in the statics
 * is lost when the view is rebuilt.
 */
package fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.EditExistingPropertyForm;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The lint suppression is needed because of the constructor that takes a Context. When the system
 * recreates the fragment it uses the no-argument constructor, so context is null until
 * onCreateView falls back to getActivity().
 */
@SuppressLint("ValidFragment")
public class EditExistingProperty extends Fragment {
    TabLayout tabLayout;
    public static Snackbar snackbar;
    public static ViewPager viewPager;


    public static String CABLEPROVIDER, RELEASEDFLAG, MAPCORRECTIONID, BUILDING_HEIGHT, BUILDINGUSAGE, QCSTATUSNT, WATERCONNFLAG, PROPERTY_ID, PROPERTY_ID1, PROPERTYADD1, PROPERTYADD2, PROPERTYADD3, PROPERTYADD4, PROPERTYADD5, BUILDINGID, AREA_ID, OCCUPIER_ID, WARD_NO, LASTUPDATE, REMARK, STATUS, SOURCE, MODIFIEDBY, QCSTATUSMC, CALUCULATED_AREA, QCNTON, QCMCON, QCNTBY, QCMCBY, QCREMARK, USAGECODE, USAGESUBCODE, OCCUPIERNAME, OCCUPIERCONTACT, EXISTING_AREA, LANDCLASS, QCPRIORITY, EXISTING_ADDRESS, OWNERNAME, CONSTRUCTIONYEAR, SUBSTATUS, CABLEFLAG, GASCONNFLAG, OCCUPIERID, BLOCK_NO, OCCUPANCYCODE, DRAINAGEFLAG, PROPERTYTAXNO, TOTAL_AREA_ROW, TOTAL_PROPERTY_ROW, MODIFIEDDATE, VISITCOUNT, LATLONG, PRCNO, FLOOR_TYPE, EXECPTIONREMARK, EXCEPTIONFLAG, GOVTPROPERTYFLAG, PECNO;

    public static String OCCUPIERCONTACT_EDIT, OCCUPIERNAME_EDIT, REMARK_EDIT, LASTUPDATE_EDIT;
    public static String PROPERTYADD1_EDIT, PROPERTYADD2_EDIT, PROPERTYADD3_EDIT, PROPERTYADD4_EDIT, PROPERTYADD5_EDIT;

    public static String QCMCON_EDIT, QCNTON_EDIT, QCSTATUSNT_EDIT;

    public static String SURVEY_OCCUPIER_TYPE, SURVEY_OCCUPANCY_AREA, SURVEY_FLOORNO, VMC_OCCUPIER_TYPE, VMC_OCCUPANCY_AREA, VMC_FLOORNO, VMC_AREA;

    public static String WATERCONNFLAG_EDIT, CABLEFLAG_EDIT, GASCONNFLAG_EDIT, BUILDING_HEIGHT_EDIT, QCPRIORITY_EDIT;
    public static String BUILDINGID_EDIT, LANDCLASS_EDIT, MAPCORRECTIONID_EDIT, MODIFIEDBY_EDIT, PROPERTY_ID_EDIT;
    public static String OCCUPANCYCODE_EDIT, EXISTING_ADDRESS_EDIT, EXISTING_AREA_EDIT, QCMCBY_EDIT, QCNTBY_EDIT, PROPERTYTAXNO_EDIT;
    public static String PECNO_EDIT, VISITCOUNT_EDIT, OWNERNAME_EDIT, BUILDINGUSAGE_EDIT, OCCUPIER_ID_EDIT, EXCEPTIONFLAG_EDIT, DRAINAGEFLAG_EDIT;
    public static String PRCNO_EDIT, CABLEPROVIDER_EDIT, RELEASEDFLAG_EDIT, MODIFIEDDATE_EDIT, EXECPTIONREMARK_EDIT, GOVTPROPERTYFLAG_EDIT, PROPERTY_ID1_EDIT, SOURCE_EDIT, SUBSTATUS_EDIT,STATUS_EDIT,USAGESUBCODE_EDIT,USAGECODE_EDIT;
    public static String QCSTATUSMC_EDIT, QCREMARK_EDIT, LATLONG_EDIT;

    public static String PROPERTYFLAG_EDIT;


    /**
     * The flags gate the tab pages: the address tab shows its content only while
     * addressInfoPageFlag is true, and saving that tab sets occupierInfoPageFlag. onCreateView
     * sets all five to false, so each later tab stays hidden until an earlier step sets its flag.
     */
    public static Boolean addressInfoPageFlag, occupierInfoPageFlag, measurementPageFlag, imagePageFlag, statusPageFlag;
    public static ArrayList<HashMap<String, String>> dataMeasurement;
    public static ArrayList<HashMap<String, String>> dataMeasurementEdit;

    public static String chDetailsNotAvailable, chExceptionRemarks, chOwnedOccupied, chTenantOccupied, chUnderConstruction;

    public static String spGasLineConnection, spOccupencyType, spWaterConnection, spDrainage, spExceptionFlat, spSurveyOccupierType, spSurveyStatus, spMeasurementStatus, spUsageCode, spUsageSubCode, spMeasureCityQCStatus, spNascentCityQCStatus, spFloorType, spCableProvider, spOccupencyStatus, spCable, spGovProperty;
    public static String spMapCorrection;
    public static Integer moreOccupierIdCount;
    public static String USAGECODE_AREA, USAGESUBCODE_AREA;
    public static String MODIFIEDDATE_AREA, REMARK_AREA;
    public static String edWardNo, edOccupierName, edOwnerName, edSocietyName, edHouseNo, edExistingAddress, edStreet, edPincode, edContactNo, edRemark, edBlockNo, edTotalVMCArea, edMapCorrectionId, edBuildingId, edConstructionYear, edCensusNo, edSurveyFloorNo, edSurveyedArea;
    Context context;
    ViewGroup container;

    public static String PROPERTYFLAG;

    /**
     * Only these two *_EDIT fields get a value here, and the text "NULL" is the marker the tabs
     * treat as no value. Every other static keeps whatever it held before.
     */
    public EditExistingProperty(Context context) {
        this.context = context;
        EXISTING_ADDRESS_EDIT = "NULL";
        OCCUPIERCONTACT_EDIT = "NULL";
    }

    public EditExistingProperty() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_add_property, container, false);
        if (context == null) {
            context = getActivity();
        }
        // These defaults are reset each time the view is created, and the Boolean-like ones are
        // stored as text such as "false".
        QCPRIORITY = "0";
        chOwnedOccupied = "false";
        dataMeasurement = new ArrayList<>();
        viewPager = (ViewPager) v.findViewById(R.id.viewpager);
        // The adapter has to be filled before setupWithViewPager so that the tab strip can read
        // one title for each of the six pages.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) v.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        addressInfoPageFlag = false;
        occupierInfoPageFlag = false;
        measurementPageFlag = false;
        statusPageFlag = false;
        imagePageFlag = false;

        SqLiteDBHelper sqlLiteDb = new SqLiteDBHelper(context);

        // The result is not assigned here, so the record is loaded only through whatever this
        // helper call does with the occupier id.
        sqlLiteDb.getMcPropertyDataEditExistingProperty(EditExistingPropertyForm.occupierId);


        // A count above one means that several records share this occupier id. The user is shown
        // that count in a dialog, and loading carries on either way.
        moreOccupierIdCount = sqlLiteDb.checkOccupierIdCount(EditExistingPropertyForm.occupierId);
        if (moreOccupierIdCount > 1) {

            Utility.getConfirmDialog(context, "Message", GlobalString.getCardCount(String.valueOf(moreOccupierIdCount)), "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean result) {

                }
            });

        }

        // Both lists are filled by the same area query for the occupier id, which keeps one set of
        // measurement rows separate from the other.
        dataMeasurementEdit = sqlLiteDb.getAreaDataEditExistingProperty(EditExistingPropertyForm.occupierId);

        dataMeasurement = sqlLiteDb.getAreaDataEditExistingProperty(EditExistingPropertyForm.occupierId);
        for (int i = 0; i < dataMeasurementEdit.size(); i++) {

        }


        // With six pages, a limit of five keeps every page alive. FragmentStatePagerAdapter would
        // otherwise destroy pages far from the current one along with their views and entered
        // text.
        viewPager.setOffscreenPageLimit(5);
        return v;
    }

    /**
     * The order of the addFragment calls fixes the page positions 0 to 5, and the tabs navigate by
     * these numbers. The address tab at 1 goes back to 0 and forward to 2, which is the occupier
     * page.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new EditFormBasicInfoEdit(context), "BASIC INFO");
        adapter.addFragment(new EditFormAddressInfoEdit(context), "ADDRESS INFO");
        adapter.addFragment(new EditFormOccupierInfoEdit(context), "OCCUPIER INFO");
        adapter.addFragment(new EditFormMeasurementEdit(context), "MEASUREMENT");
        adapter.addFragment(new EditFormStatusEdit(context), "STATUS");
        adapter.addFragment(new EditFormImageCaptureEdit(context), "IMAGE");
        viewPager.setAdapter(adapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });


    }

    /**
     * Keeps the fragments and their titles in two parallel lists indexed by page position.
     * addFragment must therefore be called once per page, and all calls must happen before
     * setAdapter.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mFragmentTitleList.get(position);
        }
    }

}
