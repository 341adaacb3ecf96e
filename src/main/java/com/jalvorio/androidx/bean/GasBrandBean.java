/*
 * Holds a list of brand entries; ischeck starts true, so every brand is checked by default until
 * code clears it.
 */
package com.jalvorio.androidx.bean;

import java.util.List;

public class GasBrandBean {
    public int code;

    public String message;

    public List<Data> data;

    public static class Data {
        public String gasBrandName;

        public int id;

        public String gasBrandType;

        public boolean ischeck=true;

    }
}
