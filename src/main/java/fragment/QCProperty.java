/*
 * Shows the QC editing screen for one occupier record as five swipeable tabs, and keeps that
 * record's values in public static fields that other classes read and write by class name. When
 * the view is created it resets a few defaults, builds the tabs (role "4" gets its own set of tab
 * fragments), clears the four page flags, and then loads the property and area data for
 * QCForm.occupierId through SqLiteDBHelper. Because all of this state is static, only one record
 * can be open at a time, and each new view overwrites what the previous one left.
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
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belnevio.vmc.AlertMagnatic;
import com.belnevio.vmc.GlobalData;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.QCForm;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class QCProperty extends Fragment {

    /**
     * These static fields belong to the class, not to an instance, so their values last for the
     * whole process. A new QCProperty starts with whatever the last one stored, except for the
     * fields that the constructor and onCreateView reset.
     */
    public static String SOURCE,STATUS,PRCNO,REMARK,MODIFIEDDATE,MODIFIEDBY,EXCEPTIONFLAG;
    public static String PROPERTYADD1,PROPERTYADD2,PROPERTYADD3,PROPERTYADD4,PROPERTYADD5;
    public static String PECNO,OWNERNAME,OCCUPIERNAME,OCCUPIERCONTACT,PROPERTYFLAG;
    public static String OCCUPANCYCODE,QCPRIORITY,PROPERTY_ID,AREA_ID,PROPERTY_ID1;
    public static String OCCUPIER_ID,SUBSTATUS,LATLONG,VISITCOUNT,BUILDING_HEIGHT,STATUS_EDIT;
    public static String LANDCLASS,DRAINAGEFLAG,CABLEFLAG,GASCONNFLAG,RELEASEDFLAG;
    public static String CABLEPROVIDER,LASTUPDATE,REMARK_EDIT,MODIFIEDDATE_EDIT,MODIFIEDBY_EDIT,PROPERTYFLAG_EDIT,EXCEPTIONFLAG_EDIT;
    public static String PROPERTYADD1_EDIT,PROPERTYADD2_EDIT,PROPERTYADD3_EDIT,PROPERTYADD4_EDIT,PROPERTYADD5_EDIT;
    public static String OWNERNAME_EDIT,PROPERTY_ID_EDIT,OCCUPIERNAME_EDIT,OCCUPIERCONTACT_EDIT,LASTUPDATE_EDIT;
    public static String PECNO_EDIT,PRCNO_EDIT,SOURCE_EDIT,OCCUPIER_ID_EDIT,SUBSTATUS_EDIT;
    public static String LANDCLASS_EDIT,GOVTPROPERTYFLAG_EDIT,DRAINAGEFLAG_EDIT,CABLEFLAG_EDIT;
    public static String GASCONNFLAG_EDIT;
    public static String CABLEPROVIDER_EDIT;
    public static String OCCUPANCYCODE_EDIT,PROPERTY_ID1_EDIT,RELEASEDFLAG_EDIT,VISITCOUNT_EDIT,LATLONG_EDIT;
    public static String BUILDINGID,BUILDINGID_EDIT,BLOCK_NO,WARD_NO;
    public static String EXISTING_ADDRESS,EXISTING_ADDRESS_EDIT,EXISTING_AREA,EXISTING_AREA_EDIT;
    public static String CALUCULATED_AREA,VMC_AREA,VMC_FLOORNO,TOTAL_AREA_ROW,TOTAL_PROPERTY_ROW;
    public static String FLOOR_TYPE, QCSTATUSMC, QCSTATUSNT, QCREMARK,OCCUPIERID, SURVEY_FLOORNO;
    public static String MAPCORRECTIONID_EDIT;
    public static String QCNTBY_EDIT;
    public static String QCMCBY_EDIT;
    public static String QCSTATUSMC_EDIT;
    public static String QCSTATUSNT_EDIT;
    public static String QCNTON_EDIT;
    public static String QCMCON_EDIT;
    public static String QCMCON;
    public static String QCNTON;
    public static String QCNTBY;
    public static String QCMCBY;
    public static String QCPRIORITY_EDIT;
    public static String QCREMARK_EDIT;
    public static String MAPCORRECTIONID;
    public static String edHouseNo, edStreet, edSocietyName, edBlockNo, edWardNo, edExistingAddress, edPincode;
    public static String edOccupierName, edOwnerName, edContactNo, edCensusNo, edConstructionYear;
    public static String edBuildingId, edSurveyedArea, edSurveyFloorNo, edTotalVMCArea, edRemark;
    public static String edMapCorrectionId;
    public static String spMapCorrection;
    public static String spOccupencyType;
    public static String spOccupencyStatus;

    public static String spFloorType;

    public static String spCableProvider;

    public static String spCable;

    public static String spDrainage;

    public static String spExceptionFlat;

    public static String spGasLineConnection;

    public static String spGovProperty;

    public static String spNascentCityQCStatus;

    public static String spMeasureCityQCStatus;

    public static String spMeasurementStatus;

    public static String spSurveyStatus;

    public static String spSurveyOccupierType;

    public static String spWaterConnection;

    public static String spUsageCode;

    public static String spUsageSubCode;
    //USAGECODE
    public static String USAGECODE;
    public static String USAGESUBCODE;
    public static String USAGECODE_AREA;
    public static String USAGESUBCODE_AREA;

    public static String BUILDING_HEIGHT_EDIT;
    public static String PROPERTYTAXNO;
    public static String EXECPTIONREMARK;
    public static String SURVEY_OCCUPIER_TYPE;
    public static String SURVEY_OCCUPANCY_AREA;
    public static String VMC_OCCUPIER_TYPE;
    public static String VMC_OCCUPANCY_AREA;
    public static String MODIFIEDDATE_AREA;
    public static String REMARK_AREA;
    public static String GOVTPROPERTYFLAG;

    public static String PROPERTYTAXNO_EDIT;
    public static String EXECPTIONREMARK_EDIT;
    public static String USAGECODE_EDIT;
    public static String USAGESUBCODE_EDIT;
    public static String BUILDINGUSAGE;
    public static String BUILDINGUSAGE_EDIT;
    public static String CONSTRUCTIONYEAR;

    public static String WATERCONNFLAG;
    public static String WATERCONNFLAG_EDIT;

    public static String chUnderConstruction;
    public static String chDetailsNotAvailable;
    public static String chOwnedOccupied;
    public static String chTenantOccupied;
    public static String chExceptionRemarks;
    /**
     * Holds the row count from checkOccupierIdCountQC for the current occupier id; any value above
     * 1 shows a message dialog.
     */
    public static Integer moreOccupierIdCount;
    ViewGroup container;
    TabLayout tabLayout;
    public static ViewPager viewPager;
    /**
     * Filled from getAreaDataQC for QCForm.occupierId when the view is created; the edit list
     * below gets its own call with the same id.
     */
    public static ArrayList<HashMap<String,String>> dataMeasurement;
    public static ArrayList<HashMap<String,String>> dataMeasurementEdit;
    Context context;
    public static Snackbar snackbar;
    /**
     * Every onCreateView sets all four flags to false; nothing in this class sets them to true.
     */
    public static Boolean addressInfoPageFlag,occupierInfoPageFlag,measurementPageFlag,statusPageFlag;
    /**
     * Sets two static edit fields to the literal text "NULL". Because they are static, creating
     * any QCProperty resets them.
     */
    public QCProperty(Context context) {
        this.context = context;
        EXISTING_ADDRESS_EDIT = "NULL";
        OCCUPIERCONTACT_EDIT = "NULL";
    }

    /**
     * The framework uses this no-argument constructor when it re-creates the fragment; context
     * stays null until onCreateView falls back to the host activity.
     */
    public QCProperty() {
        this(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_add_property, container, false);
        // Covers the no-argument path, where no context was passed in.
        if (context == null) {
            context = getActivity();
        }

        Log.d("jdoe","a");

        // Resets the defaults each time the view is built, so values left in these static fields
        // by an earlier record do not carry over.
        QCPRIORITY = "0";
        chOwnedOccupied = "false";

        dataMeasurement = new ArrayList<HashMap<String, String>>();

        // The adapter must be attached before setupWithViewPager, because the tabs take their
        // titles from the adapter's getPageTitle.
        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        addressInfoPageFlag = false;
        occupierInfoPageFlag = false;
        measurementPageFlag = false;
        statusPageFlag = false;



        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
        // Loads the property data for the selected occupier id; its return value is not used here.
        dbHelper.getMcPropertyDataQC(QCForm.occupierId);

        moreOccupierIdCount = dbHelper.checkOccupierIdCountQC(QCForm.occupierId);
        // The dialog's callback does nothing, so either button only closes it, and the screen goes
        // on loading.
        if (moreOccupierIdCount > 1) {
            Utility.getConfirmDialog(context, "Message", GlobalString.getCardCount(String.valueOf(moreOccupierIdCount)), "Ok", "Cancel", new AlertMagnatic() {
                @Override
                public void onButtonClicked(boolean status) {
                }
            });
        }

        dataMeasurementEdit = dbHelper.getAreaDataQC(QCForm.occupierId);
        dataMeasurement = dbHelper.getAreaDataQC(QCForm.occupierId);

        // The limit counts pages kept alive on each side of the current one. With five tabs the
        // farthest page is 4 away, so a limit of 5 keeps every tab alive and its entered data
        // stays in place while swiping.
        viewPager.setOffscreenPageLimit(5);
        return view;
    }

    /**
     * Adds five tabs in a fixed order: positions 0 to 4 are BASIC INFO, ADDRESS INFO, OCCUPIER
     * INFO, MEASUREMENT and STATUS. For each one, a user role equal to "4" picks the Role4
     * fragment class and any other role picks the plain QC class. Every fragment gets the same
     * context.
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        GlobalData globalData = new GlobalData(context);
        if(globalData.getUserRole().equals("4")) {
            adapter.addFragment(new FormBasicInfoQCRole4(context), "BASIC INFO");
        }
        else {
            adapter.addFragment(new FormBasicInfoQC(context), "BASIC INFO");
        }
        if(globalData.getUserRole().equals("4")) {
            adapter.addFragment(new FormAddressInfoQCRole4(context), "ADDRESS INFO");
        }
        else {
            adapter.addFragment(new FormAddressInfoQC(context), "ADDRESS INFO");
        }
        if(globalData.getUserRole().equals("4")) {
            adapter.addFragment(new FormOccupierInfoQCRole4(context), "OCCUPIER INFO");
        }
        else {
            adapter.addFragment(new FormOccupierInfoQC(context), "OCCUPIER INFO");
        }
        if(globalData.getUserRole().equals("4")) {
            adapter.addFragment(new FormMeasurementQCRole4(context), "MEASUREMENT");
        }
        else {
            adapter.addFragment(new FormMeasurementQC(context), "MEASUREMENT");
        }
        if(globalData.getUserRole().equals("4")) {
            adapter.addFragment(new FormStatusQCRole4(context), "STATUS");
        }
        else {
            adapter.addFragment(new FormStatusQC(context), "STATUS");
        }

        viewPager.setAdapter(adapter);

        // Every callback is empty, so changing pages runs no code here.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

            @Override
            public void onPageSelected(int position) {}

            @Override
            public void onPageScrollStateChanged(int state) {}
        });
    }

    /**
     * Two parallel lists are kept in step by addFragment, so index i in each describes the same
     * page. getItem hands back the fragment instance created in setupViewPager instead of making a
     * new one.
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
