/*
 * Inflates every listed data-binding layout in a plain AppCompatActivity and checks three things
 * for each one. First, the generated DataBinderMapperImpl maps the tag "layout/<name>_0" to the
 * layout's resource id. Second, DataBindingUtil returns a binding whose class name is the layout
 * name in camel case followed by "BindingImpl". Third, every public final View field of that
 * binding is non-null, which shows each view the binding declares was found in the inflated
 * layout.
 */
package com.nortavel.market.databinding;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;

import com.nortavel.market.DataBinderMapperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

/**
 * The 19 data-binding layouts with their binding classes. (A bound click reaching its presenter:
 * LoginJobsTest taps the login screen's register link.)
 */
@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    private static final String[] LAYOUTS = {"activity_about", "activity_city", "activity_exchange_record",
            "activity_exchange_record_detail", "activity_feedback", "activity_gift_detail",
            "activity_home_classify_list", "activity_login", "activity_message", "activity_search",
            "activity_setting", "fragment_account_my", "fragment_classify_item", "fragment_creed_detail",
            "fragment_dati", "fragment_dati_result", "fragment_mine", "fragment_register",
            "fragment_reset_password"};

    @Test
    public void everyLayoutInflatesToItsBindingWithEveryViewSet() throws Exception {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        LayoutInflater inflater = activity.getLayoutInflater();
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        for (String layout : LAYOUTS) {
            int id = activity.getResources().getIdentifier(layout, "layout", activity.getPackageName());
            // The first argument names the layout in the failure message.
            assertEquals(layout, id, mapper.getLayoutId("layout/" + layout + "_0"));
            // Passing null as the parent with attach false inflates the layout on its own, with no
            // container.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, id, null, false);

            StringBuilder name = new StringBuilder();
            // For example, fragment_dati_result splits into fragment, dati and result and becomes
            // FragmentDatiResult, so the expected class is FragmentDatiResultBindingImpl.
            for (String word : layout.split("_")) {
                name.append(Character.toUpperCase(word.charAt(0))).append(word.substring(1));
            }
            assertEquals(name + "BindingImpl", binding.getClass().getSimpleName());
            for (Field field : binding.getClass().getFields()) {
                // getFields returns public fields, inherited ones included; the View type and
                // final modifier narrow these to the binding's view references.
                if (View.class.isAssignableFrom(field.getType()) && Modifier.isFinal(field.getModifiers())) {
                    assertNotNull(layout + "." + field.getName(), field.get(binding));
                }
            }
        }
    }
}
