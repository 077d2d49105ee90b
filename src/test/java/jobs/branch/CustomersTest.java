/*
 * Drives the customer-management screens under Robolectric against a stubbed back office, and
 * checks both what is shown and the request bodies the app sent. Each test registers canned
 * answers with the BackOffice rule before it opens the branch home through Branch.home, then moves
 * between screens with App taps, where App.next hands back the activity just started. Assertions
 * look up logged requests by path, mostly the last one, and read single fields from their bodies
 * with BackOffice.field. Certification-queue tests reach the customer profile through the home's
 * "认证处理" entry, while the others go through the rl_auth tile.
 */
package jobs.branch;

import com.draroza.app_manage.activity.MemberManageAty;
import com.draroza.app_manage.activity.UserInfoActivity;
import com.draroza.manage.R;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Customers, their profile and the allow-order switch. */
@RunWith(RobolectricTestRunner.class)
public class CustomersTest {
    /**
     * Gateway path of the customer list, which answers the tabs, the search and the certification
     * queue alike.
     */
    static final String LIST = "lycxcrm/customer/getList";
    /**
     * One customer record with a total of 1, so a single page holds everything and no load-more is
     * expected.
     */
    static final String MEMBERS = "{\"pagination\":{\"total\":1},\"records\":[{\"id\":\"9\",\"realName\":\"Zhang San\",\"userName\":\"zhangsan\",\"mobile\":\"13800001111\",\"driverNo\":\"D440001\",\"createTime\":\"2026-12-01\"}]}";

    /**
     * A new rule instance per test, so stubs and the request log never carry over from one test to
     * the next.
     */
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Customer management (4 tabs + search)
    @Test
    public void staffFindsACustomerByMobile() {
        backOffice.gateway(LIST, Branch.ok(MEMBERS));
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, R.id.rl_auth);
        MemberManageAty members = App.next(MemberManageAty.class);
        // The row's user name and the first tab's label are checked together, so the list has
        // loaded into the pager's first page.
        assertTrue(Screen.text(), App.shows("zhangsan") && App.shows("待审核") && App.shows("驾照认证"));

        App.tap(members, com.draroza.app_manage.R.id.iv_screen_mode);
        App.type(members, com.draroza.app_manage.R.id.et_search, "13800001111");
        // Two idle passes run before last(LIST) is read, so the request the typed text leads to is
        // already in the log.
        BackOffice.idle();
        BackOffice.idle();
        // The typed number must be sent as the mobile field of the list request, not only filtered
        // on screen.
        assertEquals("13800001111", BackOffice.field(backOffice.last(LIST).body, "mobile"));
        // The hidden view pager shows the search result has taken the tabs' place, and the row
        // still appears there.
        assertTrue(Screen.text(), members.findViewById(com.draroza.app_manage.R.id.view_pager).getVisibility() != android.view.View.VISIBLE
                && App.shows("zhangsan"));
    }

    // Customer profile + allow-order switch (from the certification queue)
    @Test
    public void staffStopsACustomerFromOrdering() {
        backOffice.gateway(LIST, Branch.ok(MEMBERS));
        // isAllowOrder "0" is the stored state the switch starts from; the next test relies on the
        // same value showing as a checked switch.
        backOffice.gateway("lycxcrm/customer/getCustomerAllInfo", Branch.ok("{\"userInfo\":{\"id\":\"9\",\"realName\":\"Zhang San\",\"mobile\":\"13800001111\",\"isAllowOrder\":\"0\"}}"));
        // The update answers with a null data body; the test reads only the request it received.
        backOffice.gateway("lycxcrm/customer/updateCustomer", Branch.ok("null"));
        Branch.home(backOffice);
        App.tap("认证处理");
        // Opening the certification queue must ask the list for driverStatus 102, which is how the
        // queue differs from the plain list.
        assertEquals("102", BackOffice.field(backOffice.last(LIST).body, "driverStatus"));
        App.tap("去审核");
        UserInfoActivity user = App.next(UserInfoActivity.class);
        assertTrue(Screen.text(), App.shows("Zhang San") && App.shows("13800001111"));

        // Tapping the switch alone sends nothing; the confirmation dialog's "确定" is what triggers
        // updateCustomer.
        App.tap(user, com.draroza.app_manage.R.id.sb_switch);
        App.tap("确定");
        String body = backOffice.last("lycxcrm/customer/updateCustomer").body;
        // Worked case: stored "0" with the switch turned off and confirmed sends isAllowOrder "1"
        // for customer id "9".
        assertEquals("1", BackOffice.field(body, "isAllowOrder"));
        assertEquals("9", BackOffice.field(body, "id"));
    }

    // Cancelling the confirmation puts the switch back and changes nothing
    @Test
    public void cancellingTheConfirmationLeavesTheCustomerAllowedToOrder() {
        backOffice.gateway(LIST, Branch.ok(MEMBERS));
        // No updateCustomer stub is registered here, since the cancel path is expected never to
        // call it.
        backOffice.gateway("lycxcrm/customer/getCustomerAllInfo", Branch.ok("{\"userInfo\":{\"id\":\"9\",\"realName\":\"Zhang San\",\"isAllowOrder\":\"0\"}}"));
        Branch.home(backOffice);
        App.tap("认证处理");
        App.tap("去审核");
        UserInfoActivity user = App.next(UserInfoActivity.class);

        App.tap(user, com.draroza.app_manage.R.id.sb_switch);
        App.tap("取消");
        // After "取消" the switch must read checked again, the state it had from isAllowOrder "0".
        assertTrue(((android.widget.CompoundButton) user.findViewById(com.draroza.app_manage.R.id.sb_switch)).isChecked());
        assertFalse(Screen.text(), App.shows("是否禁止该用户下单"));
        // last returning null means no updateCustomer request was logged at all.
        assertEquals(null, backOffice.last("lycxcrm/customer/updateCustomer"));
    }

    // A later page that failed is asked for again; back on the tab, page 1 is loaded anew
    @Test
    public void aLaterPageOfCustomersThatFailedIsAskedForAgain() {
        // A total of 21 against one returned record keeps a further page to ask for, so load-more
        // is enabled.
        backOffice.gateway(LIST, Branch.ok("{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"9\",\"userName\":\"zhangsan\"}]}"));
        App.tap(Branch.home(backOffice), R.id.rl_auth);
        // The first fragment is the first tab's page, whose refresh layout and list are used
        // below.
        android.view.View first = App.next(MemberManageAty.class).getSupportFragmentManager().getFragments().get(0).getView();
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = first.findViewById(com.draroza.app_manage.R.id.refresh);

        // App.loadMoreAfterAFailure makes the first page-2 request fail and then installs the lisi
        // answer for the retry.
        App.loadMoreAfterAFailure(backOffice, refresh, LIST, Branch.ok("{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"10\",\"userName\":\"lisi\"}]}"));
        // Exactly two page-2 requests: the one that failed and the one asked for again.
        assertEquals(2, backOffice.requests().stream().filter(r -> r.path.equals("/" + LIST) && "2".equals(BackOffice.field(r.body, "current"))).count());
        assertTrue(Screen.text(), App.shows("lisi"));

        // Switching away and back makes the first tab load again, not resume from the page it
        // reached.
        App.tap("未认证");
        App.tap("待审核");
        assertEquals("1", BackOffice.field(backOffice.last(LIST).body, "current"));
        // One item after the reload: the zhangsan and lisi rows loaded before were replaced rather
        // than added to.
        assertEquals(1, ((androidx.recyclerview.widget.RecyclerView) first.findViewById(com.draroza.app_manage.R.id.rcv_content)).getAdapter().getItemCount());
    }
}
