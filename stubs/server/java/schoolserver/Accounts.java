package schoolserver;

import com.google.gson.JsonObject;

/**
 * The stand-in server's teacher accounts (data/teachers.json): check_login, change_password.
 */
class Accounts {
    static void register(SchoolServer server) {
        server.on("check_login", request -> {
            JsonObject teacher = server.find("teachers", "username", request.get("username").getAsString());
            JsonObject answer = new JsonObject();
            if (teacher == null || !teacher.get("password").getAsString().equals(request.get("password").getAsString())) {
                answer.addProperty("status", "failed");
                answer.addProperty("message", "Invalid username or password");
            } else {
                answer.addProperty("status", "success");
                answer.addProperty("message", "Welcome, " + teacher.get("teacher_name").getAsString());
                answer.addProperty("teacher_id", teacher.get("id").getAsString());
            }
            return answer;
        });
        server.on("change_password", request -> {
            JsonObject teacher = server.find("teachers", "id", request.get("teacher_id").getAsString());
            JsonObject answer = new JsonObject();
            if (teacher == null || !teacher.get("password").getAsString().equals(request.get("old_password").getAsString())) {
                answer.addProperty("status", "failed");
                answer.addProperty("message", "The old password is wrong");
            } else {
                teacher.addProperty("password", request.get("new_password").getAsString());
                answer.addProperty("status", "success");
                answer.addProperty("message", "Password changed");
            }
            return answer;
        });
    }
}
