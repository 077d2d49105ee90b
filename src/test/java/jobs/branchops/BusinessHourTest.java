/*
 * Checks the business-hours screen opened from the home drawer: picking a branch shows its rental
 * and replacement hours, and saving sends them back. Rental hours arrive as epoch milliseconds and
 * replacement hours as "HH:mm" text, so the first test builds the milliseconds with the same
 * pattern it expects to read on screen. The picker is walked through its start and close steps
 * without changing anything, so the saved values must equal the stored ones. The second test
 * checks only that empty replacement hours still open the picker.
 */
package jobs.branchops;

import com.draroza.manage.activity.MainNewActivity;
import com.draroza.manage.businesshour.BusinessHourAty;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;

import testsupport.App;
import testsupport.BackOffice;
import testsupport.Screen;

import static org.junit.Assert.assertTrue;

/** Business hours of the branches (MainNew drawer "ll_businessHour"). */
@RunWith(RobolectricTestRunner.class)
public class BusinessHourTest {
    @Rule
    public BackOffice backOffice = new BackOffice();

    // Business hours (CDZ)
    @Test
    public void staffPicksABranchAndSavesItsRentalHours() throws Exception {
        // Parsed in the default time zone, so these milliseconds show as 08:00 and 20:30 on any
        // machine that formats them back the same way.
        long eight = new SimpleDateFormat("HH:mm").parse("08:00").getTime();
        long twenty = new SimpleDateFormat("HH:mm").parse("20:30").getTime();
        // The body is written out with its code and data envelope rather than through Branch.ok.
        backOffice.gateway("lycxocs/web/netspot/selectUserOutlets", "{\"code\":\"ok\",\"data\":[{\"id\":\"3\",\"branchName\":\"East Gate\","
                + "\"startDate\":" + eight + ",\"endDate\":" + twenty + ",\"dbcStartTime\":\"09:00\",\"dbcEndTime\":\"18:00\"}]}");
        backOffice.gateway("lycxocs/web/netspot/updateByIdBusinessHours", "{\"code\":\"ok\"}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.ll_businessHour);
        BusinessHourAty hours = App.next(BusinessHourAty.class);

        App.tap("East Gate");
        // Worked case: the stored milliseconds read back as "08:00-20:30", and the replacement
        // text as "09:00-18:00".
        assertTrue(Screen.text(), App.shows("08:00-20:30") && App.shows("09:00-18:00"));
        App.tap(hours, com.draroza.manage.R.id.tv_rentTime);
        assertTrue(Screen.text(), App.shows("选择开始时间"));
        // The picker has two steps, start time and then close time, before it can be confirmed.
        App.tap("下一步");
        assertTrue(Screen.text(), App.shows("选择关闭时间"));
        App.tap("确定");

        String body = backOffice.last("lycxocs/web/netspot/updateByIdBusinessHours").body;
        // Nothing was changed in the picker, so the same milliseconds go out as strings under the
        // lower-case keys startdate and enddate.
        assertTrue(body, body.contains("\"id\":\"3\"") && body.contains("\"startdate\":\"" + eight + "\"") && body.contains("\"enddate\":\"" + twenty + "\"")
                && body.contains("\"dbcStartTime\":\"09:00\""));
    }

    // A branch without stored replacement hours still opens the picker for them
    @Test
    public void emptyReplacementHoursStillOpenThePicker() throws Exception {
        long eight = new SimpleDateFormat("HH:mm").parse("08:00").getTime();
        // Empty replacement start and end strings are the case under test.
        backOffice.gateway("lycxocs/web/netspot/selectUserOutlets", "{\"code\":\"ok\",\"data\":[{\"id\":\"3\",\"branchName\":\"East Gate\","
                + "\"startDate\":" + eight + ",\"endDate\":" + eight + ",\"dbcStartTime\":\"\",\"dbcEndTime\":\"\"}]}");
        MainNewActivity home = Home.open(backOffice);
        Home.drawer(home, com.draroza.manage.R.id.ll_businessHour);
        BusinessHourAty hours = App.next(BusinessHourAty.class);

        App.tap("East Gate");
        App.tap(hours, com.draroza.manage.R.id.tv_replaceTime);
        // The picker must still open at its start-time step.
        assertTrue(Screen.text(), App.shows("选择开始时间"));
    }
}
