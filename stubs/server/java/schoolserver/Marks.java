package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's marks entry (data/grid_*.json, marks.json): class, section and subject lists,
 * the grids of a section's students, and the marks that insert_result/update_result store.
 */
class Marks {
    static void register(SchoolServer server) {
        server.on("generate_grid_board", request -> server.table("grid_classes"));
        server.on("get_section_list", request -> ofClass(server, "grid_sections", request));
        server.on("get_subject_list", request -> ofClass(server, "grid_subjects", request));
        server.on("insert_grid_board", request -> grid(server, request, false));
        server.on("edit_grid_board", request -> grid(server, request, true));
        server.on("insert_result", request -> save(server, request, false));
        server.on("update_result", request -> save(server, request, true));
    }

    private static JsonArray ofClass(SchoolServer server, String table, JsonObject request) {
        JsonArray answer = new JsonArray();
        for (JsonElement row : server.table(table)) {
            if (row.getAsJsonObject().get("class_id").equals(request.get("class_id"))) {
                answer.add(row);
            }
        }
        return answer;
    }

    /** The section's students with the subject's form fields; the edit grid: those with stored marks, with them. */
    private static JsonObject grid(SchoolServer server, JsonObject request, boolean edit) {
        JsonObject fields = server.find("grid_subjects", "id", request.get("subject_id").getAsString()).getAsJsonObject("form_fields");
        JsonArray students = new JsonArray();
        for (JsonElement e : server.table("grid_students")) {
            JsonObject student = e.getAsJsonObject();
            JsonObject stored = stored(server, student.get("id"), request.get("subject_id"));
            if (student.get("class_id").equals(request.get("class_id")) && student.get("section_id").equals(request.get("section_id"))
                    && (!edit || stored != null)) {
                JsonObject row = new JsonObject();
                row.add("student_id", student.get("id"));
                row.add("student_name", student.get("name"));
                row.add("class_roll", student.get("class_roll"));
                row.add("form_fields", fields);
                if (edit) {
                    row.add("result_sheet_id", stored.get("id"));
                    fields.keySet().forEach(field -> row.add(field, stored.getAsJsonObject("marks").get(field)));
                }
                students.add(row);
            }
        }
        JsonObject answer = new JsonObject();
        answer.add("form_elements", students);
        return answer;
    }

    /** update_result finds the stored marks by result_sheet_id, insert_result by student and subject. */
    private static JsonObject save(SchoolServer server, JsonObject request, boolean update) {
        JsonArray marks = server.table("marks");
        JsonArray results = request.getAsJsonArray("results");
        for (JsonElement e : results) {
            JsonObject result = e.getAsJsonObject();
            JsonObject stored = update ? server.find("marks", "id", result.get("result_sheet_id").getAsString())
                    : stored(server, result.get("student_id"), request.get("subject_id"));
            if (stored == null) {
                stored = new JsonObject();
                stored.addProperty("id", String.valueOf(marks.size() + 1));
                stored.add("student_id", result.get("student_id"));
                stored.add("subject_id", request.get("subject_id"));
                marks.add(stored);
            }
            stored.add("marks", result.get("marks"));
        }
        JsonObject answer = new JsonObject();
        answer.addProperty("status", "success");
        answer.addProperty("message", "Marks saved for " + results.size() + " students");
        return answer;
    }

    private static JsonObject stored(SchoolServer server, JsonElement student, JsonElement subject) {
        for (JsonElement e : server.table("marks")) {
            JsonObject row = e.getAsJsonObject();
            if (row.get("student_id").equals(student) && row.get("subject_id").equals(subject)) {
                return row;
            }
        }
        return null;
    }
}
