package standin;

/** Test-side seeding of the backend stand-in's user state (package access). */
public final class ShopSeed {
    private ShopSeed() {
    }

    /** Sets the shells the backend holds for a user, creating the user on first sight. */
    public static void shells(String unionId, int shells) {
        synchronized (BackendStandIn.LOCK) {
            BackendStandIn.user(unionId).shell = shells;
        }
    }

    /** Friends who accepted the user's invitation (both counted and pending). */
    public static void invites(String unionId, int invites) {
        synchronized (BackendStandIn.LOCK) {
            BackendStandIn.User u = BackendStandIn.user(unionId);
            u.invites = invites;
            u.pendingInvites = invites;
        }
    }

    public static int shellsOf(String unionId) {
        synchronized (BackendStandIn.LOCK) {
            return BackendStandIn.user(unionId).shell;
        }
    }

    public static boolean holdsProfile(String unionId) {
        synchronized (BackendStandIn.LOCK) {
            return BackendStandIn.users.containsKey(unionId);
        }
    }

    public static boolean owns(String unionId, String configId) {
        synchronized (BackendStandIn.LOCK) {
            return BackendStandIn.user(unionId).owned.contains(configId);
        }
    }
}
