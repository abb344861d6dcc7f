// Stand-in for Android-PickerView 4.1's OptionsPickerView: only the members the app calls.
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.List;

/**
 * One wheel that lists the items given to setPicker.
 */
public class OptionsPickerView<T> extends BasePickerView {
    private final WheelView wheelView;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheelView = new WheelView(options.context, null);
        wheelView.setCyclic(false);
        wheelView.setLineSpacingMultiplier(options.lineSpacingMultiplier);
        contentContainer.addView(wheelView);
    }

    public void setPicker(final List<T> optionsItems) {
        wheelView.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return optionsItems.size();
            }

            @Override
            public T getItem(int index) {
                return optionsItems.get(index);
            }

            @Override
            public int indexOf(T o) {
                return optionsItems.indexOf(o);
            }
        });
        wheelView.setCurrentItem(mPickerOptions.option1);
    }

    @Override
    public void returnData() {
        // Passes null as the view and does not check for a missing listener, unlike the library,
        // which passes the clicked view and skips a null listener.
        mPickerOptions.optionsSelectListener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, null);
    }
}
