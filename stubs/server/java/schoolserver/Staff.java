package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's staff room (data/teachers.json): myprofile, teacher_list.
 */
class Staff {
    private static final String[] PROFILE = {"teacher_name", "dob", "gender", "address", "designation_id", "mobile_no",
            "email", "designation", "blood_group", "subject", "religion"};

    static void register(SchoolServer server) {
        server.on("myprofile", request -> {
            JsonArray profile = new JsonArray();
            JsonObject teacher = server.find("teachers", "id", request.get("teacher_id").getAsString());
            if (teacher != null) {
                JsonObject row = new JsonObject();
                for (String field : PROFILE) {
                    row.add(field, teacher.get(field));
                }
                row.addProperty("img_url", server.url() + teacher.get("photo").getAsString());
                profile.add(row);
            }
            JsonObject answer = new JsonObject();
            answer.add("profile", profile);
            return answer;
        });
        server.on("teacher_list", request -> {
            JsonArray answer = new JsonArray();
            for (JsonElement teacher : server.table("teachers")) {
                JsonObject row = new JsonObject();
                for (String field : new String[]{"id", "teacher_name", "designation", "subject", "mobile_no"}) {
                    row.add(field, teacher.getAsJsonObject().get(field));
                }
                answer.add(row);
            }
            return answer;
        });
    }
}
