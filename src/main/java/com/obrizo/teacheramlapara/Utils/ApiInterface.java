/*
 * Declares the app's server endpoints as a Retrofit interface. Retrofit generates an
 * implementation in which every method builds a POST to the relative path in its annotation,
 * resolved against the base URL the Retrofit instance was built with, and sends the given body as
 * the request body. Every method returns an unexecuted Call, so nothing goes over the network
 * until the caller runs execute() or enqueue(). All but the last method return the raw
 * ResponseBody, and callers read and parse the reply text themselves. Only the last method needs a
 * converter to turn JSON into a model object.
 */
package com.obrizo.teacheramlapara.Utils;

import com.obrizo.teacheramlapara.Model.ClassActivityList;
import com.google.gson.JsonObject;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ApiInterface {
    /**
     * The RequestBody carries its own media type, so the caller decides how the login fields are
     * encoded; the reply comes back as raw bytes for the caller to parse.
     */
    @POST("check_login")
    Call<ResponseBody> doLogin(@Body RequestBody param);

    @POST("teacher_mobile_numer")
    Call<ResponseBody> doTeacherMobileno(@Body RequestBody param);

    @POST("myprofile")
    Call<ResponseBody> doProfile(@Body RequestBody param);

    @POST("change_password")
    Call<ResponseBody> doChangePassword(@Body RequestBody param);

    @POST("class_routine")
    Call<ResponseBody> doClass(@Body RequestBody param);

    @POST("section")
    Call<ResponseBody> doSection(@Body RequestBody param);

    @POST("get_student")
    Call<ResponseBody> doGetStudentList(@Body RequestBody param);

    @POST("student_profile")
    Call<ResponseBody> doGetStudentProfile(@Body RequestBody param);

    @POST("general_notice")
    Call<ResponseBody> doGetGeneralNotices(@Body RequestBody param);

    @POST("syllabus_list")
    Call<ResponseBody> doGetSyllabusList(@Body RequestBody param);

    @POST("syllabus_view")
    Call<ResponseBody> doGetSyllabusView(@Body RequestBody param);

    @POST("syllabus_download")
    Call<ResponseBody> doGetDownloadSyllabus(@Body RequestBody param);

    @POST("get_class_wise_syllabus")
    Call<ResponseBody> doGetClasswiseSyllabus(@Body RequestBody param);

    @POST("book_download")
    Call<ResponseBody> doBookDownload(@Body RequestBody param);

    @POST("result")
    Call<ResponseBody> doResultList(@Body RequestBody param);

    @POST("student_result")
    Call<ResponseBody> doStudentResult(@Body RequestBody param);

    @POST("teacher_list")
    Call<ResponseBody> doTeacherList(@Body RequestBody param);

    @POST("get_subject_list")
    Call<ResponseBody> getSubjectList(@Body RequestBody param);

    @POST("get_section_list")
    Call<ResponseBody> getSectionList(@Body RequestBody param);

    @POST("get_class_routine")
    Call<ResponseBody> doClassRoutine(@Body RequestBody param);

    @POST("book_list")
    Call<ResponseBody> doBookList(@Body RequestBody param);

    @POST("library_book_search")
    Call<ResponseBody> doLibraryBookSearch(@Body RequestBody param);

    @POST("library_book_list")
    Call<ResponseBody> doLibraryBookList(@Body RequestBody param);

    @POST("all_library_book")
    Call<ResponseBody> doLibraryBookPagination(@Body RequestBody param);

    @POST("get_book_list")
    Call<ResponseBody> doGetBookList(@Body RequestBody param);

    @POST("academic_calendar")
    Call<ResponseBody> doAcademicCalendar(@Body RequestBody param);

    @POST("academic_calendar_download")
    Call<ResponseBody> doAcademicCalendarDownload(@Body RequestBody param);

    @POST("get_notebook")
    Call<ResponseBody> doGetNoteBook(@Body RequestBody param);

    @POST("note_view")
    Call<ResponseBody> doNoteView(@Body RequestBody param);

    @POST("note_download")
    Call<ResponseBody> doNoteDownload(@Body RequestBody param);

    @POST("insert_result")
    Call<ResponseBody> doInsertResult(@Body RequestBody param);

    @POST("update_result")
    Call<ResponseBody> doUpdateResult(@Body RequestBody param);

    @POST("comment")
    Call<ResponseBody> doComment(@Body RequestBody param);

    @POST("post_comment")
    Call<ResponseBody> doPostComment(@Body RequestBody param);

    @POST("student_first_term_result")
    Call<ResponseBody> doFirstTermResult(@Body RequestBody param);

    @POST("student_annual_result")
    Call<ResponseBody> doGenerateAnnualReport(@Body RequestBody param);

    @POST("student_pretest_result")
    Call<ResponseBody> doGeneratePretestResult(@Body RequestBody param);

    @POST("generate_grid_board")
    Call<ResponseBody> doGenerateGrid(@Body RequestBody param);

    @POST("generate_edit_grid_board")
    Call<ResponseBody> doGenerateEditGrid(@Body RequestBody param);

    @POST("edit_grid_board")
    Call<ResponseBody> doEditGrid(@Body RequestBody param);

    @POST("insert_grid_board")
    Call<ResponseBody> doInsertGrid(@Body RequestBody param);

    @POST("upload_class_activites")
    Call<ResponseBody> upload_class_activites(@Body RequestBody param);

    @POST("save_note_book")
    Call<ResponseBody> save_note_book(@Body RequestBody param);

    @POST("save_class_activities")
    Call<ResponseBody> save_class_activities(@Body RequestBody param);

    /**
     * Same path as getClassActivity below; this form keeps the reply untyped so the caller parses
     * it by hand.
     */
    @POST("get_class_activites")
    Call<ResponseBody> getClassActivities(@Body RequestBody param);

    /**
     * Sending a Gson JsonObject and receiving ClassActivityList.ListData works only if the
     * Retrofit instance has a Gson converter factory registered. Without one, Retrofit rejects the
     * method because no converter handles these types.
     */
    @POST("get_class_activites")
    Call<ClassActivityList.ListData> getClassActivity(@Body JsonObject jsonObject);
}
