/*
 * Builds the express-survey edit screen: a ViewPager with a single page, linked to a TabLayout,
 * plus a load of the record for EditFormExpressSurvey.occupierId through SqLiteDBHelper. The
 * static fields share names with those in ExistingProperty but are separate variables of this
 * class, so writes to one set never reach the other. Each onCreateView resets defaults and page
 * flags, wires the pager and tabs, and then reads the measurement data. Unlike the six-page edit
 * screen, it checks only the measurement count, not how many records share the occupier id.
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
import com.belnevio.vmc.EditFormExpressSurvey;
import com.belnevio.vmc.GlobalString;
import com.belnevio.vmc.R;
import com.belnevio.vmc.SqLiteDBHelper;
import com.belnevio.vmc.Utility;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * A constructor takes a Context besides the no-argument one used on re-creation, so the lint
 * check that demands only a no-argument fragment constructor is suppressed.
 */
@SuppressLint("ValidFragment")
public class ExistingPropertyExpressSurvey extends Fragment {
    ViewGroup container;
    /**
     * Used for the page and the database helper. It comes from the one-argument constructor, or
     * from the hosting activity when the fragment was re-created through the empty constructor.
     */
    Context context;

    /**
     * Used by the system on re-creation; context stays null until onCreateView fills it.
     */
    public ExistingPropertyExpressSurvey() {
    }

    /**
     * Sets two shared edit fields to the literal string "NULL" so each new screen starts from that
     * marker rather than a value left by an earlier instance.
     */
    public ExistingPropertyExpressSurvey(Context applicationContext) {
        context = applicationContext;
        EXISTING_ADDRESS_EDIT="NULL";
        OCCUPIERCONTACT_EDIT="NULL";
    }

    /**
     * Static and replaced on every onCreateView, so it refers to the pager of the latest view.
     */
    public static ViewPager viewPager;
    TabLayout tabLayout;

    public static Snackbar snackbar;
    /**
     * All reset to false in onCreateView; no code in this class sets them to true.
     */
    public static Boolean addressInfoPageFlag,occupierInfoPageFlag,measurementPageFlag,statusPageFlag,imagePageFlag;
    public static String WARD_NO,EXISTING_ADDRESS,REMARK,PROPERTY_ID,BLOCK_NO,BUILDINGID,BUILDING_HEIGHT,CONSTRUCTIONYEAR,FLOOR_TYPE,REMARK_AREA,AREA_ID,EXISTING_AREA,
            VMC_FLOORNO,SURVEY_FLOORNO,VMC_AREA,SURVEY_OCCUPANCY_AREA,VMC_OCCUPANCY_AREA,SURVEY_OCCUPIER_TYPE,VMC_OCCUPIER_TYPE,CALUCULATED_AREA,MODIFIEDBY,MODIFIEDDATE,WATERCONNFLAG,
            GASCONNFLAG,CABLEFLAG,CABLEPROVIDER,GOVTPROPERTYFLAG,PROPERTYFLAG,RELEASEDFLAG,DRAINAGEFLAG,EXCEPTIONFLAG,QCSTATUSMC,QCSTATUSNT,QCMCBY,QCNTBY,QCMCON,QCNTON,
            QCREMARK,QCPRIORITY,VISITCOUNT,SOURCE,LASTUPDATE,STATUS,SUBSTATUS,PROPERTYADD1,PROPERTYADD2,PROPERTYADD3,PROPERTYADD4,PROPERTYADD5,EXECPTIONREMARK,
            CABLEFLAG_EDIT,CABLEPROVIDER_EDIT,REMARK_EDIT,PROPERTY_ID_EDIT,BUILDINGID_EDIT,BUILDING_HEIGHT_EDIT,
            LATLONG,LATLONG_EDIT,MAPCORRECTIONID,MAPCORRECTIONID_EDIT,PECNO,PECNO_EDIT,PRCNO,PRCNO_EDIT,
            PROPERTYADD1_EDIT,PROPERTYADD2_EDIT,PROPERTYADD3_EDIT,PROPERTYADD4_EDIT,PROPERTYADD5_EDIT,OCCUPIERNAME_EDIT,OCCUPIERCONTACT_EDIT,OCCUPIER_ID_EDIT,USAGECODE_EDIT,USAGESUBCODE_EDIT,OWNERNAME_EDIT,EXISTING_ADDRESS_EDIT,WATERCONNFLAG_EDIT,
            GASCONNFLAG_EDIT,GOVTPROPERTYFLAG_EDIT,PROPERTYFLAG_EDIT,EXCEPTIONFLAG_EDIT,QCSTATUSMC_EDIT,QCSTATUSNT_EDIT,QCMCBY_EDIT,QCNTBY_EDIT,QCMCON_EDIT,QCNTON_EDIT,QCREMARK_EDIT,QCPRIORITY_EDIT,VISITCOUNT_EDIT,SOURCE_EDIT,
            LASTUPDATE_EDIT,EXECPTIONREMARK_EDIT,DRAINAGEFLAG_EDIT,STATUS_EDIT,MODIFIEDBY_EDIT,MODIFIEDDATE_EDIT,OCCUPANCYCODE_EDIT,OCCUPANCYCODE,LANDCLASS_EDIT,PROPERTY_ID1_EDIT,RELEASEDFLAG_EDIT,SUBSTATUS_EDIT,
            USAGECODE,USAGESUBCODE,USAGECODE_AREA,USAGESUBCODE_AREA,PROPERTY_ID1,BUILDINGUSAGE,BUILDINGUSAGE_EDIT,PROPERTYTAXNO,PROPERTYTAXNO_EDIT,LANDCLASS,OCCUPIERID,OCCUPIER_ID,OCCUPIERNAME,OCCUPIERCONTACT,OWNERNAME,
            EXISTING_AREA_EDIT,MODIFIEDDATE_AREA,TOTAL_AREA_ROW,TOTAL_PROPERTY_ROW;

    public static Integer moreOccupierIdCount;
    public static String
            spUsageCode,spUsageSubCode,spCable,spCableProvider,spWaterConnection,spGasLineConnection,spGovProperty,spDrainage,
            spFloorType,spSurveyOccupierType,spOccupencyStatus,spOccupencyType,spMapCorrection,spExceptionFlat,spNascentCityQCStatus,
            spMeasureCityQCStatus,spSurveyStatus,chExceptionRemarks,chDetailsNotAvailable,chUnderConstruction,chTenantOccupied,chOwnedOccupied,spMeasurementStatus;

    /**
     * Each is assigned from its own getAreaData call for the same occupier id.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement,dataMeasurementEdit;

    public static String edWardNo,edBlockNo,edCensusNo,edHouseNo,edStreet,edSocietyName,edPincode,
            edExistingAddress,edMapCorrectionId,edBuildingId,edOwnerName,edOccupierName,edContactNo,
            edConstructionYear,edSurveyedArea,edTotalVMCArea,edSurveyFloorNo,edRemark;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_add_property, container, false);
        // Re-creation through the empty constructor leaves context null; the attached activity
        // stands in for it.
        if (context == null) {
            context = getActivity();
        }
        // Defaults written on every view creation, before the record load below.
        QCPRIORITY="0";
        chOwnedOccupied="false";

        dataMeasurement = new ArrayList<HashMap<String, String>>();

        viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The adapter must exist before the tabs are linked so the single tab gets its title.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) view.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);

        addressInfoPageFlag = false;
        occupierInfoPageFlag = false;
        measurementPageFlag = false;
        statusPageFlag = false;
        imagePageFlag =false;

        // The load result is not kept here; the only check that follows is the measurement count.
        SqLiteDBHelper dbHelper = new SqLiteDBHelper(context);
        dbHelper.getMcPropertyDataExpressSurvey(EditFormExpressSurvey.occupierId);

        // A zero count only shows a notice; the screen still loads, and the area data is read
        // either way.
        if (dbHelper.checkMeasurementCount(EditFormExpressSurvey.occupierId)==0){
            Utility.getConfirmDialog(context, "Message",GlobalString.msg_census_measurement_data,
                    "Ok", "Cancel",
                    new AlertMagnatic() {
                        // Empty callback: both buttons lead to the same flow, so the dialog is
                        // only informational.
                        @Override
                        public void onButtonClicked(boolean isPositive) {
                        }
                    });
        }

        // Two separate calls, one per field; the second replaces the empty list created earlier in
        // this method.
        dataMeasurementEdit = dbHelper.getAreaData(EditFormExpressSurvey.occupierId);
        dataMeasurement = dbHelper.getAreaData(EditFormExpressSurvey.occupierId);

        // With a single page, the limit of 6 has no effect until more pages are added through
        // setupViewPager.
        viewPager.setOffscreenPageLimit(6);

        return view;
    }

    /**
     * Adds exactly one page, so the tab strip shows one tab labelled "Express Survey".
     */
    private void setupViewPager(ViewPager viewPager) {
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FormBasicInfoEditExpressSurvey(context), "Express Survey");
        viewPager.setAdapter(adapter);

        // All three callbacks are empty, so page changes do nothing extra.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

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
     * Parallel lists of pages and titles, kept the same length by addFragment so one index serves
     * both.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {
        private final List<Fragment> mFragmentList = new ArrayList<>();
        private final List<String> mFragmentTitleList = new ArrayList<>();

        public ViewPagerAdapter(FragmentManager manager) {
            super(manager);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance added at that index; an index beyond the list throws
            // IndexOutOfBoundsException.
            return mFragmentList.get(position);
        }

        @Override
        public int getCount() {
            return mFragmentList.size();
        }

        /**
         * Called only before setAdapter here, so the pager's first getCount already sees the
         * single page.
         */
        public void addFragment(Fragment fragment, String title) {
            mFragmentList.add(fragment);
            mFragmentTitleList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Label for the tab at the same index as its page.
            return mFragmentTitleList.get(position);
        }
    }
}
