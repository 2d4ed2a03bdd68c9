/*
 * Told when a Section is opened or closed, with its new state.
 */
package com.obrizo.teacheramlapara.Adapter;

public interface SectionStateChangeListener {
    void onSectionStateChanged (Section section, boolean isOpen);
}
