package schoolserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * The stand-in server's syllabus (data/syllabus.json): syllabus_list, get_class_wise_syllabus (one class's),
 * and syllabus_view / syllabus_download, which answer the link to the syllabus's file in files/.
 */
class Syllabus {
    static void register(SchoolServer server) {
        server.on("syllabus_list", request -> rows(server, null));
        server.on("get_class_wise_syllabus", request -> rows(server, request.get("class_name").getAsString().trim()));
        SchoolServer.Endpoint link = request -> {
            JsonObject syllabus = server.find("syllabus", "srlno", request.get("srlno").getAsString());
            JsonObject answer = new JsonObject();
            if (syllabus == null) {
                answer.addProperty("status", "failed");
                answer.addProperty("message", "No such syllabus");
            } else {
                answer.addProperty("status", "success");
                answer.addProperty("pdf_link", server.url() + syllabus.get("file").getAsString());
            }
            return answer;
        };
        server.on("syllabus_view", link);
        server.on("syllabus_download", link);
    }

    private static JsonArray rows(SchoolServer server, String className) {
        JsonArray answer = new JsonArray();
        for (JsonElement row : server.table("syllabus")) {
            if (className == null || row.getAsJsonObject().get("class_name").getAsString().equalsIgnoreCase(className)) {
                answer.add(row);
            }
        }
        return answer;
    }
}
