// Stand-in for the SuperSLiM library's linear section manager; only its id is used (see
// LayoutManager).
package com.tonicartos.superslim;

public class LinearSLM {

    public static final int ID = 1;

    private LinearSLM() {
    }
}
