/*
 * Immutable value whose equality and hash both use all three fields, so it can serve as a map key.
 */
package ui.quicklist;

import java.util.Objects;

/**
 * What a group screen loads: the group (quick list), its community and whether to reload it.
 * Equal queries compare equal, so repeating one triggers no new load.
 */
public final class QuickListQuery {
    private final String quicklistId;
    private final String communityId;
    private final boolean reload;

    public QuickListQuery(String quicklistId, String communityId, boolean reload) {
        this.quicklistId = quicklistId;
        this.communityId = communityId;
        this.reload = reload;
    }

    public String quicklistId() {
        return quicklistId;
    }

    public String communityId() {
        return communityId;
    }

    public boolean reload() {
        return reload;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // The class is final, so this instanceof check cannot break symmetry with a subclass.
        if (!(o instanceof QuickListQuery)) return false;
        QuickListQuery other = (QuickListQuery) o;
        // Null ids compare equal to null; the same ids with reload true and false differ, so
        // toggling reload alone counts as a new query.
        return reload == other.reload && Objects.equals(quicklistId, other.quicklistId)
                && Objects.equals(communityId, other.communityId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(quicklistId, communityId, reload);
    }
}
