package database;

/** Names a Firestore database: its project and database id. */
public final class DatabaseKey {
    public final String projectId;
    public final String databaseId;

    public DatabaseKey(String projectId, String databaseId) {
        this.projectId = projectId;
        this.databaseId = databaseId;
    }

    @Override
    public String toString() {
        return "DatabaseId(" + projectId + ", " + databaseId + ")";
    }
}
