/*
 * Checks that AngleView shows the size of the lean in whole degrees. -0.5 rad is about -28.65°,
 * whose magnitude rounds to 29 and is formatted through the degrees string.
 */
package ir.galvalin.module.angleview;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ir.galvalin.module.angleview.databinding.ViewAngleBinding;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class AngleViewTest {

    @Test
    public void showsTheRoundedMagnitudeOfTheLean() {
        Context context = RuntimeEnvironment.getApplication();
        AngleView view = new AngleView(context);
        TextView angleText = ViewAngleBinding.bind(view).angleText;

        // The angle is negative, so the shown value must be the magnitude and not the signed
        // angle.
        view.setAngleRadians(-0.5);

        assertEquals(context.getString(R.string.degrees, 29), angleText.getText().toString());
    }
}
