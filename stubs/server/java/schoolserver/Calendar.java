package schoolserver;

import com.google.gson.JsonObject;

/**
 * The stand-in server's academic calendar (files/academic_calendar.png): academic_calendar and
 * academic_calendar_download link a known teacher to it.
 */
class Calendar {
    static void register(SchoolServer server) {
        SchoolServer.Endpoint link = request -> {
            JsonObject answer = new JsonObject();
            if (server.find("teachers", "id", request.get("teacher_id").getAsString()) == null) {
                answer.addProperty("status", "failed");
            } else {
                answer.addProperty("status", "success");
                answer.addProperty("pdf_link", server.url() + "academic_calendar.png");
            }
            return answer;
        };
        server.on("academic_calendar", link);
        server.on("academic_calendar_download", link);
    }
}
