/*
 * Covers the real-name and driving-licence tabs of customer management and the screen where a
 * reviewer approves or rejects a driver's licence. The tabs are reached by opening the drawer's
 * rl_auth entry with an empty customer list and tapping the tab's title, then a mobile number is
 * typed into the tab's page and confirmed. The lookup answer decides which screen follows, and
 * each test checks the request it leads to, including multipart uploads whose part names are
 * searched in the body. The reviewer screen is built directly from an intent carrying a customer
 * parsed with Gson.
 */
package jobs.branchops;

import com.draroza.app_manage.activity.DrivingLicenseDetailActivity;
import com.draroza.app_manage.activity.MemberManageAty;
import com.draroza.app_manage.activity.UserAuthenticationActivity;
import com.draroza.app_manage.activity.VerifyDetailActivity;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Real-name and driving-licence checks, the last two tabs of customer management (MainNew "rl_auth"); the driver audit screen. */
@RunWith(RobolectricTestRunner.class)
public class CustomerAuthTest {

    @Rule
    public BackOffice backOffice = new BackOffice();

    /** The page of this tab: both lookup tabs use the same field and button ids. */
    private static android.view.View page(MemberManageAty members, Class<?> tab) {
        for (androidx.fragment.app.Fragment f : members.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + tab);
    }

    private static void lookUp(MemberManageAty members, Class<?> tab, String mobile) {
        android.view.View page = page(members, tab);
        ((android.widget.EditText) page.findViewById(com.draroza.app_manage.R.id.mobile)).setText(mobile);
        page.findViewById(com.draroza.app_manage.R.id.confirm).performClick();
        BackOffice.idle();
    }

    private MemberManageAty openTab(String tab) {
        // An empty customer list with a total of 0 answers the list the manager screen asks for
        // before a tab is chosen.
        backOffice.gateway("lycxcrm/customer/getList", "{\"code\":\"ok\",\"data\":{\"total\":0,\"records\":[]}}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.rl_auth);
        MemberManageAty members = App.next(MemberManageAty.class);
        App.tap(tab);
        return members;
    }

    // Real-name verification: mobile lookup -> ID number + 3 photos
    @Test
    public void staffLooksUpAMobileAndSubmitsTheIdNumberWithThreePhotos() {
        backOffice.gateway("lycxcrm/web/customer/identity/checkCustomerIdentityStatus", "{\"code\":\"ok\"}");
        backOffice.gateway("lycxcrm/web/customer/identity/uploadIdentityForCarManger", "{\"code\":\"ok\",\"message\":\"认证成功\"}");
        MemberManageAty members = openTab("实名认证");
        // The lookup goes through the real-name fragment, which opens the verification screen once
        // the back office accepts the number.
        lookUp(members, app.manage.home.VerifyMobileFragment.class, "13900000002");
        VerifyDetailActivity verify = App.next(VerifyDetailActivity.class);

        App.type(verify, com.draroza.app_manage.R.id.realName, "Wang Wu");
        App.type(verify, com.draroza.app_manage.R.id.identityNum, "110101199001011234");
        // Each of the three photo slots is tapped and filled from the album in turn.
        for (int slot : new int[]{com.draroza.app_manage.R.id.iv_camHold, com.draroza.app_manage.R.id.iv_camFront, com.draroza.app_manage.R.id.iv_camBack}) {
            App.tap(verify, slot);
            Home.pickFromAlbum(verify);
        }
        App.tap("提交认证");

        assertEquals("认证成功", ShadowToast.getTextOfLatestToast());
        assertTrue(verify.isFinishing());
        // The status check sends the mobile form-encoded, hence the search for mobile= rather than
        // a JSON field.
        assertTrue(backOffice.last("lycxcrm/web/customer/identity/checkCustomerIdentityStatus").body.contains("mobile=13900000002"));
        String body = backOffice.last("lycxcrm/web/customer/identity/uploadIdentityForCarManger").body;
        assertEquals("13900000002", BackOffice.field(body, "mobile"));
        assertEquals("110101199001011234", BackOffice.field(body, "identityNo"));
        assertEquals("Wang Wu", BackOffice.field(body, "realName"));
        // All three photo parts must be present in the multipart body.
        assertTrue(body.contains("name=\"pic\"") && body.contains("name=\"backPic\"") && body.contains("name=\"identityHoldUrl\""));
    }

    // Driving licence: lookup -> audit
    @Test
    public void staffLooksUpAPendingLicenceAndApprovesIt() {
        backOffice.gateway("lycxcrm/web/customer/driver/getCustomerInfo", "{\"code\":\"ok\",\"data\":"
                + "{\"id\":\"88\",\"driverAudit\":\"1\",\"realName\":\"Zhao Liu\",\"driverNo\":\"D1234567\"}}");
        backOffice.gateway("lycxcrm/web/customer/vehicle/driverAudit", "{\"code\":\"ok\"}");
        MemberManageAty members = openTab("驾照认证");
        lookUp(members, app.manage.home.DrivingLicenseFragment.class, "13900000003");
        App.next(DrivingLicenseDetailActivity.class);

        // Screen.texts wraps each view's text in angle brackets, so the name and licence number
        // must each be a whole view.
        assertTrue(Screen.text(), Screen.texts().contains("<Zhao Liu>") && Screen.texts().contains("<D1234567>"));
        App.tap("通过认证");

        assertEquals("通过认证成功！", ShadowToast.getTextOfLatestToast());
        String body = backOffice.last("lycxcrm/web/customer/vehicle/driverAudit").body;
        assertEquals("88", BackOffice.field(body, "customerId"));
        // Approval sends audit "1" for customer 88; rejection below sends "2".
        assertEquals("1", BackOffice.field(body, "audit"));
    }

    // A licence not yet uploaded: the staff member types it in and uploads its photo
    @Test
    public void aLicenceNotYetUploadedIsTypedInAndUploadedWithItsPhoto() {
        // driverAudit "0" is the not-yet-uploaded case: the screen offers "上传" and no approval.
        backOffice.gateway("lycxcrm/web/customer/driver/getCustomerInfo", "{\"code\":\"ok\",\"data\":{\"id\":\"89\",\"driverAudit\":\"0\"}}");
        backOffice.gateway("lycxcrm/web/customer/driver/uploadDriverPic", "{\"code\":\"ok\",\"message\":\"上传成功\"}");
        MemberManageAty members = openTab("驾照认证");
        lookUp(members, app.manage.home.DrivingLicenseFragment.class, "13900000007");
        DrivingLicenseDetailActivity licence = App.next(DrivingLicenseDetailActivity.class);

        assertTrue(Screen.text(), App.shows("上传") && !App.shows("通过认证"));
        App.type(licence, com.draroza.app_manage.R.id.realName, "Qian Ba");
        App.type(licence, com.draroza.app_manage.R.id.identityNum, "D7654321");
        App.tap(licence, com.draroza.app_manage.R.id.iv_front);
        Home.pickFromAlbum(licence);
        App.tap("上传");

        assertEquals("上传成功", ShadowToast.getTextOfLatestToast());
        String body = backOffice.last("lycxcrm/web/customer/driver/uploadDriverPic").body;
        assertEquals("89", BackOffice.field(body, "customerId"));
        assertEquals("D7654321", BackOffice.field(body, "driverNo"));
        assertEquals("Qian Ba", BackOffice.field(body, "realName"));
        // The licence photo goes out as the multipart part named pic.
        assertTrue(body.contains("name=\"pic\""));
    }

    // A number that is not 11 digits is refused before any lookup
    @Test
    public void aShortMobileIsRefusedWithoutALookup() {
        MemberManageAty members = openTab("实名认证");
        // Worked case: "1390000" has seven digits, so it is refused before any request goes out.
        lookUp(members, app.manage.home.VerifyMobileFragment.class, "1390000");

        assertEquals("请输入正确的用户手机号", ShadowToast.getTextOfLatestToast());
        assertEquals(null, backOffice.last("lycxcrm/web/customer/identity/checkCustomerIdentityStatus"));
    }

    // A mobile the back office refuses: its message shows and no verification screen opens
    @Test
    public void aRefusedMobileShowsTheBackOfficeMessage() {
        // A raw "fail" body, so its message must appear as the toast.
        backOffice.gateway("lycxcrm/web/customer/identity/checkCustomerIdentityStatus", "{\"code\":\"fail\",\"message\":\"该用户已实名认证\"}");
        MemberManageAty members = openTab("实名认证");
        lookUp(members, app.manage.home.VerifyMobileFragment.class, "13900000002");

        assertEquals("该用户已实名认证", ShadowToast.getTextOfLatestToast());
        // Every activity started since the lookup is drained from the shadow application's queue,
        // and none may be the verification screen.
        for (android.content.Intent opened; (opened = org.robolectric.Shadows.shadowOf(members.getApplication()).getNextStartedActivity()) != null; ) {
            org.junit.Assert.assertNotEquals(VerifyDetailActivity.class.getName(), opened.getComponent().getClassName());
        }
    }

    // Approve/reject a driver: the reviewer rejects the licence the screen was handed
    @Test
    public void reviewerRejectsTheDriverLicenceOfTheUserShown() {
        backOffice.gateway("lycxcrm/web/customer/vehicle/driverAudit", "{\"code\":\"ok\"}");
        Home.open(backOffice);
        // its host hands over the customer it loaded (lycxcrm/customer/getCustomerAllInfo's data)
        com.draroza.app_manage.net.entity.ManageUserInfoBean.DataBean user = new com.google.gson.Gson().fromJson(
                "{\"userInfo\":{\"id\":\"88\",\"userName\":\"zhaoliu\",\"driver\":{\"driverNo\":\"D1234567\"}}}",
                com.draroza.app_manage.net.entity.ManageUserInfoBean.DataBean.class);
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), UserAuthenticationActivity.class).putExtra("ManageUserInfoBean.DataBean", user);
        // The reviewer screen is built from the intent directly instead of being opened through
        // the app's screens.
        UserAuthenticationActivity audit = org.robolectric.Robolectric.buildActivity(UserAuthenticationActivity.class, intent).setup().get();
        assertTrue(Screen.text(), App.shows("zhaoliu") && App.shows("D1234567"));
        // no photo was uploaded: a tap on the licence's front says so
        App.tap(audit, com.draroza.app_manage.R.id.iv_rentcar_idcar_positive);
        assertEquals("当前没有照片", ShadowToast.getTextOfLatestToast());

        // Rejecting needs no confirmation step before the audit request goes out.
        App.tap("拒绝认证");

        String body = backOffice.last("lycxcrm/web/customer/vehicle/driverAudit").body;
        assertEquals("88", BackOffice.field(body, "customerId"));
        assertEquals("2", BackOffice.field(body, "audit"));
        assertEquals("认证驳回成功！", ShadowToast.getTextOfLatestToast());
        // The screen finishes with result code 101 after a successful rejection.
        assertEquals(101, org.robolectric.Shadows.shadowOf(audit).getResultCode());
        assertTrue(audit.isFinishing());
    }
}
