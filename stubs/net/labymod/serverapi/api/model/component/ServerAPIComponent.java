// Small working replacement for the LabyMod 4 server API (not served by any registry here): it keeps what the server sent each LabyMod player.
package net.labymod.serverapi.api.model.component;

import lombok.AccessLevel;
import lombok.Getter;
import lombok.RequiredArgsConstructor;

@Getter
@RequiredArgsConstructor(access = AccessLevel.PRIVATE)
public class ServerAPIComponent {
    private final String text;

    public static ServerAPIComponent text(String text) {
        return new ServerAPIComponent(text);
    }

    public static ServerAPIComponent empty() {
        return text("");
    }
}
