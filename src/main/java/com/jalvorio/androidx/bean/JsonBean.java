/*
 * Pairs a province name with a code and supplies the name as the item text through the
 * contrarywind IPickerViewData interface.
 */
package com.jalvorio.androidx.bean;

import com.contrarywind.interfaces.IPickerViewData;

public class JsonBean implements IPickerViewData {
    private String province;
    /**
     * getPickerViewText never reads this code, so only the name reaches the picker.
     */
    private String provincecode;

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getProvincecode() {
        return provincecode;
    }

    public void setProvincecode(String provincecode) {
        this.provincecode = provincecode;
    }

    /**
     * The picker shows the province name (callers also put other names there).
     */
    @Override
    public String getPickerViewText() {
        // Returns null if no province was set.
        return province;
    }
}
