package com.renmefen.rental.util;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;
import android.view.View;

import com.renmefen.bipi.R;
import com.renmefen.rental.presentation.ui.widget.TypefaceButton;
import com.renmefen.rental.presentation.ui.widget.TypefaceEditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The rules that the app's own widgets hold, on the widgets as the screens' layouts build them. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class WidgetRulesTest {

    private static boolean has(View view, int state) {
        return Arrays.stream(view.getDrawableState()).anyMatch(s -> s == state);
    }

    @Test
    public void editTextStatesClearViewAndButtonLoading() {
        Context themed = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);
        View verification = LayoutInflater.from(themed).inflate(R.layout.activity_verification, null);

        // The code field's background follows the right / wrong state; null clears both.
        TypefaceEditText code = verification.findViewById(R.id.et_vrf_number_1);
        Drawable plain = code.getBackground().getCurrent();
        code.setValidState(true);
        assertTrue(has(code, R.attr.state_right));
        assertFalse(has(code, R.attr.state_wrong));
        Drawable right = code.getBackground().getCurrent();
        code.setValidState(false);
        assertTrue(has(code, R.attr.state_wrong));
        assertFalse(has(code, R.attr.state_right));
        Drawable wrong = code.getBackground().getCurrent();
        assertNotSame(plain, right);
        assertNotSame(plain, wrong);
        assertNotSame(right, wrong);
        code.setValidState(null);
        assertFalse(has(code, R.attr.state_right) || has(code, R.attr.state_wrong));
        assertSame(plain, code.getBackground().getCurrent());
        // Without a clear view too, the field gets its own colour back once enabled again.
        int codeColor = code.getCurrentTextColor();
        code.setEnabled(false);
        code.setEnabled(true);
        assertEquals(codeColor, code.getCurrentTextColor());

        // The clear view shows with text, empties the field, and stays hidden while the field is disabled.
        View expense = LayoutInflater.from(themed).inflate(R.layout.activity_expense_id, null);
        TypefaceEditText field = expense.findViewById(R.id.et_expense_id);
        View clear = expense.findViewById(R.id.btn_clear);
        int color = field.getCurrentTextColor();
        field.setClearView(clear);
        assertEquals(View.GONE, clear.getVisibility());
        field.setText("CC-12");
        assertEquals(View.VISIBLE, clear.getVisibility());
        clear.performClick();
        assertEquals("", field.getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
        field.setEnabled(false);
        field.setText("CC-13");
        assertEquals(View.GONE, clear.getVisibility());
        assertEquals(themed.getColor(R.color.textColorGrey141), field.getCurrentTextColor());
        field.setEnabled(true);
        assertEquals(color, field.getCurrentTextColor());
        field.setText("CC-14");
        assertEquals(View.VISIBLE, clear.getVisibility());

        // Loading: the button takes no clicks and dims, then draws its ring of dots instead of the label.
        TypefaceButton done = verification.findViewById(R.id.btn_done);
        done.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        done.layout(0, 0, 600, 120);
        done.setLoading(true);
        assertFalse(done.isClickable());
        assertEquals(0.7f, done.getAlpha(), 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // drawn while loading: the dots, laid out at the button's size
        done.draw(new Canvas(Bitmap.createBitmap(600, 120, Bitmap.Config.ARGB_8888)));
        done.setLoading(false);
        assertTrue(done.isClickable());
        assertEquals(1f, done.getAlpha(), 0);
    }
}
