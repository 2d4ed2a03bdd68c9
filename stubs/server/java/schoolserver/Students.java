package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's students (data/students.json), the class teachers' sections (data/classes.json)
 * and the daily registers (data/attendance.json): get_student, student_profile.
 */
class Students {
    static void register(SchoolServer server) {
        server.on("get_student", request -> {
            String teacher = request.get("teacher_id").getAsString();
            JsonArray answer = new JsonArray();
            for (JsonElement section : server.table("class_teachers")) {
                if (section.getAsJsonObject().get("teacher_id").getAsString().equals(teacher)) {
                    for (JsonElement student : server.table("students")) {
                        if (sameSection(student.getAsJsonObject(), section.getAsJsonObject())) {
                            answer.add(student);
                        }
                    }
                }
            }
            return answer;
        });
        server.on("student_profile", request -> {
            JsonObject student = server.find("students", "id", request.get("student_id").getAsString());
            JsonObject answer = new JsonObject();
            if (student == null) {
                return answer;
            }
            int days = 0, absent = 0;
            for (JsonElement day : server.table("attendance")) {
                if (sameSection(student, day.getAsJsonObject())) {
                    days++;
                    if (day.getAsJsonObject().getAsJsonArray("absent").contains(student.get("id"))) {
                        absent++;
                    }
                }
            }
            JsonObject info = student.deepCopy();
            info.addProperty("full_name", student.get("first_name").getAsString() + " " + student.get("last_name").getAsString());
            info.add("file_name", student.get("photo"));
            answer.addProperty("working_days", days);
            answer.addProperty("total_attendance", days - absent);
            answer.addProperty("total_adsence", absent);
            answer.add("st_info", info);
            return answer;
        });
    }

    private static boolean sameSection(JsonObject a, JsonObject b) {
        return a.get("class").equals(b.get("class")) && a.get("section").equals(b.get("section"));
    }
}
