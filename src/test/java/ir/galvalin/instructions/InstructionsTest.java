package ir.galvalin.instructions;

import static ir.galvalin.Wait.waitFor;
import static ir.galvalin.enter.Steps.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ir.galvalin.R;
import ir.galvalin.app.Preferences;
import ir.galvalin.instructions.views.InstructionsActivity;

@RunWith(RobolectricTestRunner.class)
public class InstructionsTest {

    @Test
    public void pagesThroughTheInstructions() throws Exception {
        Preferences.saveAccessToken("token-rider");
        InstructionsActivity instructions = Robolectric.setupActivity(InstructionsActivity.class);
        ViewPager pager = instructions.findViewById(R.id.pager);
        waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 3);
        click(instructions.findViewById(R.id.next_page));
        click(instructions.findViewById(R.id.next_page));
        assertEquals(2, pager.getCurrentItem());
        assertEquals(View.GONE, instructions.findViewById(R.id.next_page).getVisibility());
        click(instructions.findViewById(R.id.got_it));
        assertTrue(instructions.isFinishing());
    }
}
