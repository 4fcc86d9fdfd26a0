// Stand-in of the host (bot API): hands out the one client.
package net.unethicalite.client;

import net.runelite.api.Client;

public class Static {
    private static Client client = new Client();

    public static Client getClient() {
        return client;
    }

    public static void setClient(Client client) {
        Static.client = client;
    }
}
