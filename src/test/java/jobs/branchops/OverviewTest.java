/*
 * Opens the operating overview from the branch home's drawer with canned branch-data replies. The
 * tests check the ranking text, the column chart of orders and the pager of the full ranking
 * screen. Each test registers replies, goes through Home.open and Home.drawer, and reads the chart
 * through ColumnChartView's data. Each also checks the timeType or page that the last request
 * carried.
 */
package jobs.branchops;

import com.draroza.app_manage.activity.overview.OverviewAty;
import com.draroza.app_manage.activity.overview.OverviewBranchListAty;
import com.draroza.manage.activity.MainNewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Calendar;

import lecho.lib.hellocharts.model.Column;
import lecho.lib.hellocharts.view.ColumnChartView;
import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The operating overview (MainNew drawer "rl_overview") and the branch ranking. */
@RunWith(RobolectricTestRunner.class)
public class OverviewTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Operating overview charts
    @Test
    public void staffOpensTheOverviewAndSeesTheTopBranchesAndThisMonthsOrders() {
        // Calendar.MONTH counts from 0, so adding 1 and padding with %02d turns index 0 into 01;
        // the reply's single row is thus keyed to the current month.
        String month = String.format("%d-%02d", Calendar.getInstance().get(Calendar.YEAR), Calendar.getInstance().get(Calendar.MONTH) + 1);
        backOffice.gateway("lycxocs/web/netspot/carAppGetBranchData", "{\"code\":\"ok\",\"data\":{"
                + "\"rankingList\":[{\"ranking\":\"1\",\"branchName\":\"East Gate\",\"rentalRate\":\"0.8125\"}],"
                + "\"list\":[{\"monthNum\":\"" + month + "\",\"cdzDayNum\":\"12\",\"dbcDayNum\":\"3\",\"todayRevenue\":\"950\",\"rentalRate\":\"0.5\"}]}}");
        MainNewActivity home = Home.open(backOffice);

        Home.drawer(home, com.draroza.manage.R.id.rl_overview);
        OverviewAty overview = App.next(OverviewAty.class);

        // A rentalRate of 0.8125 must read as 81.25%, the fraction times 100 with two decimals.
        assertTrue(Screen.text(), App.shows("East Gate") && App.shows("出租率：81.25%"));
        // the last column is this month: 12 branch orders and 3 others
        java.util.List<Column> orders = ((ColumnChartView) overview.findViewById(com.draroza.app_manage.R.id.chartView)).getColumnChartData().getColumns();
        // Index 6 is the seventh and last column. Its first value comes from cdzDayNum (12) and
        // its second from dbcDayNum (3).
        assertEquals(12f, orders.get(6).getValues().get(0).getValue(), 0f);
        assertEquals(3f, orders.get(6).getValues().get(1).getValue(), 0f);
        // The opening load asks with timeType 1.
        assertTrue(backOffice.last("lycxocs/web/netspot/carAppGetBranchData").body.contains("\"timeType\":\"1\""));
    }

    // Branch ranking
    @Test
    public void staffOpensTheFullRankingAndSeesTheirBranchAndThePage() {
        // Empty lists let the overview open with nothing to rank or chart, so the test reaches the
        // ranking link directly.
        backOffice.gateway("lycxocs/web/netspot/carAppGetBranchData", "{\"code\":\"ok\",\"data\":{\"rankingList\":[],\"list\":[]}}");
        backOffice.gateway("lycxocs/web/netspot/branchRanking", "{\"code\":\"ok\",\"data\":{"
                + "\"branch\":{\"ranking\":\"4\",\"rentalRate\":\"0.5\"},"
                + "\"page\":{\"pages\":2,\"records\":[{\"branchName\":\"North Park\",\"monthNum\":\"11\",\"ranking\":\"4\",\"rentalRate\":\"0.5\"}]}}}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.rl_overview);
        App.next(OverviewAty.class);

        App.tap("查看全部");
        OverviewBranchListAty ranking = App.next(OverviewBranchListAty.class);

        // The own-branch line joins ranking 4 with rentalRate 0.5 shown as 50.00%, and a pages
        // value of 2 shows as 1/2 on the first page.
        assertTrue(Screen.text(), App.shows("我的门店排名：第4名，出租率50.00%") && App.shows("North Park") && App.shows("1/2"));
        // The next-page button asks for page 2 with the same registered reply, and the pager moves
        // to 2/2.
        App.tap(ranking, com.draroza.app_manage.R.id.iv_next);
        assertTrue(Screen.text(), App.shows("2/2"));
        assertTrue(backOffice.last("lycxocs/web/netspot/branchRanking").body.contains("\"current\":\"2\""));
    }

    // The day tab of the orders chart reloads it by day, today in the last column
    @Test
    public void theDayTabShowsTodaysOrdersInTheLastColumn() {
        java.util.Date now = new java.util.Date();
        // The reply's single row is dated today through dayNum and carries cdzDayNum 4.
        backOffice.gateway("lycxocs/web/netspot/carAppGetBranchData", "{\"code\":\"ok\",\"data\":{\"rankingList\":[],\"list\":[{"
                + "\"dayNum\":\"" + new java.text.SimpleDateFormat("yyyy-MM-dd").format(now) + "\",\"monthNum\":\"2020-01\","
                + "\"cdzDayNum\":\"4\",\"dbcDayNum\":\"1\",\"todayRevenue\":\"0\",\"rentalRate\":\"0\"}]}}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.rl_overview);
        OverviewAty overview = App.next(OverviewAty.class);

        // The day tab reloads the chart, and its request carries timeType 2.
        App.tap(overview, com.draroza.app_manage.R.id.ll_orderDay);

        assertTrue(backOffice.last("lycxocs/web/netspot/carAppGetBranchData").body.contains("\"timeType\":\"2\""));
        lecho.lib.hellocharts.model.ColumnChartData orders = ((ColumnChartView) overview.findViewById(com.draroza.app_manage.R.id.chartView)).getColumnChartData();
        assertEquals(4f, orders.getColumns().get(6).getValues().get(0).getValue(), 0f);
        // The last axis label is today's unpadded day of the month followed by 日; on the 5th it
        // reads 5日.
        assertEquals(new java.text.SimpleDateFormat("d").format(now) + "日", new String(orders.getAxisXBottom().getValues().get(6).getLabelAsChars()));
    }
}
