package com.project.cato.utils.picker;

import com.project.cato.utils.WheelActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The items an OptionsPicker shows: the first level; the deeper levels hang off each Parent.
 */
public class PickerData {
    private final List<WheelActivity.Parent> firstLevelItems = new ArrayList<>();

    public List<WheelActivity.Parent> getFirstLevelItems() {
        return firstLevelItems;
    }
}
