package com.obrizo.teacheramlapara.Adapter;

import com.obrizo.teacheramlapara.Model.SubjectResults;

/**
 * Receives taps on either a result section header or one subject's result.
 */
public interface ResultItemClickListener {
    void itemClicked(SectionResult sectionResult);
    void itemClicked(SubjectResults subjectResults);
}
