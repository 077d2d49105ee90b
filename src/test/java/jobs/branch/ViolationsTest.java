/*
 * Tests the violation list and its detail screen, where a violation is matched by hand to an order
 * and accepted. A shared helper stubs a one-violation list and opens the list from the home's
 * rl_violation tile, so each test starts on the first tab. Matching is a two-step exchange: the
 * typed order number is looked up through getwebFirst, and the order id it answers with is sent
 * along with the violation id to updateVioState. A refused lookup must stop that second step.
 */
package jobs.branch;

import com.draroza.app_manage.activity.NoRulesManageAty;
import com.draroza.app_manage.activity.ViolationInfoActivity;
import com.draroza.manage.R;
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

/** The violation list and matching a violation to an order. */
@RunWith(RobolectricTestRunner.class)
public class ViolationsTest {
    /**
     * List path for all three violation tabs; they differ by the type field sent.
     */
    static final String LIST = "lycxoms/Violation/getViolationQueryList";

    @Rule
    public BackOffice backOffice = new BackOffice();

    /**
     * Must run after any extra stubs a test needs, since it opens the home and the list right
     * away.
     */
    private void violations() {
        // One violation, 71, not accepted and not processed, with a fine of 200 and 3 points.
        backOffice.gateway(LIST, Branch.ok("{\"pagination\":{\"total\":1},\"records\":[{\"id\":\"71\",\"platenumber\":\"粤C77777\",\"fine\":\"200\",\"points\":\"3\",\"violationplace\":\"Shennan Rd\",\"acceptedstate\":\"0\",\"processingstate\":\"0\"}]}"));
        MainNewActivity home = Branch.home(backOffice);
        App.tap(home, R.id.rl_violation);
        App.next(NoRulesManageAty.class);
    }

    // Violation list (3 tabs)
    @Test
    public void staffSeesTheViolationsNotYetAccepted() {
        violations();
        assertTrue(Screen.text(), App.shows("粤C77777") && App.shows("未受理"));
        String body = backOffice.last(LIST).body;
        assertEquals("0", BackOffice.field(body, "acceptedstate"));
        // The first tab asks with type "1" and acceptedstate "0".
        assertEquals("1", BackOffice.field(body, "type"));

        App.tap("无订单匹配");
        // The "无订单匹配" tab switches the request to type "2".
        assertEquals("2", BackOffice.field(backOffice.last(LIST).body, "type"));
    }

    // Violation detail: match an order / accept
    @Test
    public void staffMatchesAViolationToAnOrderByHand() {
        // The lookup answers with order id 501, which must be passed on to the accept step.
        backOffice.gateway("lycxoms/getwebFirst", Branch.ok("{\"orderId\":\"501\"}"));
        backOffice.gateway("lycxoms/Violation/updateVioState", Branch.ok("null"));
        violations();
        // App.touchRow opens the detail from the row rather than a plain tap.
        App.touchRow("粤C77777");
        ViolationInfoActivity info = App.next(ViolationInfoActivity.class);
        // Fine and points are joined into the single text "200元3分".
        assertTrue(Screen.text(), App.shows("200元3分") && App.shows("Shennan Rd"));

        App.type(info, com.draroza.app_manage.R.id.tv_orderNo, "NO501");
        App.tap("人工订单匹配");
        assertEquals("NO501", BackOffice.field(backOffice.last("lycxoms/getwebFirst").body, "orderNo"));
        String body = backOffice.last("lycxoms/Violation/updateVioState").body;
        assertEquals("71", BackOffice.field(body, "id"));
        // Worked case: order number NO501 looks up as order 501, then violation 71 is sent with
        // orderId 501.
        assertEquals("501", BackOffice.field(body, "orderId"));
        assertEquals("受理成功", ShadowToast.getTextOfLatestToast());
        // After a successful accept the detail screen closes itself.
        assertTrue(info.isFinishing());
    }

    // An order number the back office does not know is reported, and nothing is accepted
    @Test
    public void anUnknownOrderNumberIsReportedAndNothingIsAccepted() {
        // A raw "fail" body, so the lookup is refused with its message.
        backOffice.gateway("lycxoms/getwebFirst", "{\"code\":\"fail\",\"message\":\"订单不存在\"}");
        violations();
        App.touchRow("粤C77777");
        ViolationInfoActivity info = App.next(ViolationInfoActivity.class);
        App.type(info, com.draroza.app_manage.R.id.tv_orderNo, "NO999");
        App.tap("人工订单匹配");

        assertTrue(Screen.text(), App.shows("订单不存在"));
        // No updateVioState request follows a refused lookup, and none is stubbed.
        assertEquals(null, backOffice.last("lycxoms/Violation/updateVioState"));
    }

    // A later page of violations that failed is asked for again by the next load-more
    @Test
    public void aLaterPageOfViolationsThatFailedIsAskedForAgain() {
        // A total of 21 against one record leaves a further page to load.
        backOffice.gateway(LIST, Branch.ok("{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"71\",\"platenumber\":\"粤C77777\"}]}"));
        App.tap(Branch.home(backOffice), R.id.rl_violation);
        android.view.View first = App.next(NoRulesManageAty.class).getSupportFragmentManager().getFragments().get(0).getView();
        com.scwang.smart.refresh.layout.api.RefreshLayout refresh = first.findViewById(com.draroza.app_manage.R.id.refresh);

        // The first page-2 request fails; the retry is answered with violation 72.
        App.loadMoreAfterAFailure(backOffice, refresh, LIST, Branch.ok("{\"pagination\":{\"total\":21},\"records\":[{\"id\":\"72\",\"platenumber\":\"粤C88888\"}]}"));
        // Two page-2 requests, the failed one and the retry, and the retried row then shows.
        assertEquals(2, backOffice.requests().stream().filter(r -> r.path.equals("/" + LIST) && "2".equals(BackOffice.field(r.body, "current"))).count());
        assertTrue(Screen.text(), App.shows("粤C88888"));
    }
}
