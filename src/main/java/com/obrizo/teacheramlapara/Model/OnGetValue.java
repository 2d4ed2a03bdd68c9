/*
 * Callback that delivers a map from each key to a list of String rows.
 */
package com.obrizo.teacheramlapara.Model;

import java.util.ArrayList;
import java.util.HashMap;

public interface OnGetValue {
    public void onClick(HashMap<String,ArrayList<HashMap<String, String>>> responsedvalue);
}
