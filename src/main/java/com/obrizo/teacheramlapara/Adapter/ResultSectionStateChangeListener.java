package com.obrizo.teacheramlapara.Adapter;

/**
 * Told when a result section is opened or closed, with its new state.
 */
public interface ResultSectionStateChangeListener {
    void onSectionStateChanged (SectionResult section, boolean isOpen);
}
