// Stand-in for Android-PickerView's IPickerViewData (com.contrarywind:wheelview, not served by Maven Central).
package com.contrarywind.interfaces;

/** An item that gives the picker its own label. */
public interface IPickerViewData {
    String getPickerViewText();
}
