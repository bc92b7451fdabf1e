/*
 * Builds a six-tab property entry form: onCreateView inflates the layout, fills a ViewPager with
 * the six Form*Add pages in a fixed order and links a TabLayout to it. The form's values, page
 * flags and measurement rows live in public static fields, so one copy is shared by every instance
 * and outlives any single view. Each time the view is built, SAVED_FALG, chOwnedOccupied,
 * dataMeasurement and the five page flags are reset. Every other static value keeps whatever it
 * last held.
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

import com.belnevio.vmc.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressLint("ValidFragment")
public class AddProperty extends Fragment {
    /**
     * Set by the one-argument constructor. When the no-argument constructor is used it stays null
     * until onCreateView falls back to the host activity.
     */
    Context context;
    ViewGroup container;


    TabLayout tabLayout;
    /**
     * Per-page flags; onCreateView resets all five to false each time the view is built.
     */
    public static Boolean addressInfoPageFlag,occupierInfoPageFlag,measurementPageFlag,statusPageFlag,imagePageFlag;
    public static Boolean SAVED_FALG;
    /**
     * Class-wide property fields that onCreateView does not reset, so their values survive when
     * the view is rebuilt.
     */
    public static String PROPERTY_ID, PROPERTY_ID1,BLOCK_NO, VMC_FLOORNO, VMC_AREA, MODIFIEDBY, MODIFIEDDATE, WARD_NO, AREA_ID, PROPERTYTAXNO, OWNERNAME, EXISTING_ADDRESS, EXISTING_AREA, PROPERTYADD1, PROPERTYADD2, PROPERTYADD3, PROPERTYADD4, PROPERTYADD5, USAGECODE, USAGESUBCODE,
            OCCUPANCYCODE, CONSTRUCTIONYEAR, FLOOR_TYPE, BUILDING_HEIGHT, PRCNO, PECNO, CABLEPROVIDER, GOVTPROPERTYFLAG, WATERCONNFLAG, GASCONNFLAG, DRAINAGEFLAG, CABLEFLAG, OCCUPIERID,
            OCCUPIER_ID, OCCUPIERCONTACT, OCCUPIERNAME, SOURCE, VMC_OCCUPIER_TYPE, STATUS, LASTUPDATE, SURVEY_FLOORNO, SURVEY_OCCUPIER_TYPE, QCPRIORITY,
            QCSTATUSNT, QCNTBY, QCNTON, QCMCBY, QCMCON, QCREMARK, QCSTATUSMC, SUBSTATUS, VISITCOUNT, CALUCULATED_AREA,
            BUILDINGID, PROPERTYFLAG, RELEASEDFLAG, LATLONG,MAPCORRECTIONID,EXCEPTIONFLAG,LANDCLASS,BUILDINGUSAGE,REMARK,EXECPTIONREMARK;


    /**
     * Static, so the pager built by the latest onCreateView replaces the one stored by any earlier
     * instance.
     */
    public static ViewPager viewPager;

    public static Snackbar snackbar;

    public static String spNascentCityQCStatus, spMeasureCityQCStatus, spSurveyStatus;
    public static String edSocietyName, edWardNo, edBlockNo, edHouseNo, edStreet, edPincode, edExistingAddress, edOwnerName, edCensusNo, edContactNo, edOccupierName, edSurveyedArea, edSurveyFloorNo, edConstructionYear,edBuildingId,edMapCorrectionId;
    public static String chOwnedOccupied, chTenantOccupied, chDetailsNotAvailable, chUnderConstruction,chExceptionRemarks;
    public static String spUsageCode, spUsageSubCode, spOccupencyType, spFloorType, spOccupencyStatus, spSurveyOccupierType, spGovProperty, spWaterConnection, spGasLineConnection, spDrainage, spCable, spCableProvider,spMapCorrection,spExceptionFlat;

    public static String spMeasurementStatus;
    /**
     * Replaced with a new empty list on every onCreateView, which drops the rows from the previous
     * form.
     */
    public static ArrayList<HashMap<String, String>> dataMeasurement;
    public static String edTotalVMCArea, edRemark;

    /**
     * Lets Android re-create the fragment. In that case context is null and onCreateView takes it
     * from getActivity().
     */
    public AddProperty() {
    }

    public AddProperty(Context mContext) {
        this.context = mContext;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_add_property, container, false);
        if (context == null) {
            context = getActivity();
        }
        SAVED_FALG = false;
        chOwnedOccupied = "false";
        dataMeasurement = new ArrayList<HashMap<String, String>>();
        viewPager = (ViewPager) rootView.findViewById(R.id.viewpager);
        // The adapter must be set before setupWithViewPager below, because the tabs are created
        // from the adapter's page count and titles.
        setupViewPager(viewPager);

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        addressInfoPageFlag=false;
        occupierInfoPageFlag=false;
        measurementPageFlag=false;
        statusPageFlag=false;
        imagePageFlag=false;
        // With six pages, a limit of 6 keeps every page's fragment alive from any position, so
        // leaving a tab does not destroy its view or state.
        viewPager.setOffscreenPageLimit(6);
        return rootView;
    }

    private void setupViewPager(ViewPager viewPager) {
        // Pages use the child fragment manager, so they belong to this fragment rather than the
        // activity. The order of the calls below is the tab order, from 0 BASIC INFO to 5 IMAGE.
        ViewPagerAdapter adapter = new ViewPagerAdapter(getChildFragmentManager());
        adapter.addFragment(new FormBasicInfoAdd(context), "BASIC INFO");
        adapter.addFragment(new FormAddressInfoAdd(context), "ADDRESS INFO");
        adapter.addFragment(new FormOccupierInfoAdd(context), "OCCUPIER INFO");
        adapter.addFragment(new FormMeasurementAdd(context), "MEASUREMENT");
        adapter.addFragment(new FormStatusAdd(context), "STATUS");
        adapter.addFragment(new FormImageCaptureAdd(context), "IMAGE");
    viewPager.setAdapter(adapter);
        // All three callbacks are empty, so registering this listener changes no paging behaviour.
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
     * Keeps pages and titles in two parallel lists that addFragment appends to together, so index
     * i in one always matches index i in the other. getItem returns the instance created in
     * setupViewPager rather than a new one.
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
