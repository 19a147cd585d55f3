/*
 * Tracks an interactive matching session over the features, states and entities loaded from the
 * database, and narrows the entities that fit the user's selections. Each selectState,
 * selectFeature, unselectState and unselectFeature call updates per-entity match records,
 * recomputes matched and discarded entities in reportMatches, then re-evaluates dependent, scoped
 * and pruned features and posts events on the EventBus. All state lives in BitSets, count tables
 * and caches that these methods share. initKey fills them through fillItemIdSets and
 * resetSelections, so it must run before any selection. Selections can be logged to an EventLog
 * and replayed to rebuild the same state, which selectSubsets relies on after changing the subset
 * filter.
 */
package app.keymatch;

import android.util.Log;
import android.util.SparseArray;

import com.j256.ormlite.stmt.QueryBuilder;
import com.belbeza.lucid.mobile.app.database.DatabaseHelper;
import com.belbeza.lucid.mobile.core.model.DependencyScore;
import com.belbeza.lucid.mobile.core.model.NormalScore;
import com.belbeza.lucid.mobile.core.model.NumericInputHolder;
import com.belbeza.lucid.mobile.core.model.NumericScore;

import app.resources.AppConfig;
import app.resources.AppContextHolder;
import app.resources.DefaultSettings;

import app.eventlog.EventItem;
import app.eventlog.EventLog;

import app.pairs.IntBooleanPair;
import app.pairs.IntDoublePair;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.collections.HashNestedMultimap;
import app.collections.HashSetMultimap;
import app.collections.HashTable;
import collections.Multimap;
import app.collections.NestedMultimap;
import app.collections.SetMultimap;
import app.collections.Table;

import util.BitSetUtils;
import util.AppLogger;
import util.CollectionUtils;
import util.NumericInputComparator;
import util.NumericInputParser;
import util.StringUtils;

import logging.Logger;

import events.AppEvent;
import events.EventBus;

/**
 * Feature, state, entity and subset ids are used directly as BitSet indices, so they must be
 * non-negative; BitSet.set and BitSet.get throw IndexOutOfBoundsException on a negative index.
 */
public class KeyMatcher {

    // ----------
    // logging

    private static final String TAG = "a";

    // ----------
    // member fields and data

    // config and settings

    private boolean allowMisints = true;
    /**
     * When true, raw score value 4 is accepted as a full match: normalizeScore maps it to 1,
     * scoreNumeric returns 1 for it, and getMatchFlags includes 4 in its mask. allowMisints plays
     * the same role for raw values 8 and 16.
     */
    private boolean retainUncerts = true;
    /**
     * Only the value 1 is treated specially. getMatchType then returns 1 for every feature without
     * reading the per-feature type, so an entity must match every selected state of a feature.
     * logSettings reports 1 as all and anything else as any.
     */
    private int matchingType = 0;
    /**
     * Number of features currently marked in selectedFeatureIds; allDependenciesMet requires an
     * entity to have match records for exactly this many features.
     */
    private int selectedCount = 0;
    /**
     * Counts numeric feature selections plus individually selected states, so a feature with two
     * selected states adds 2 here but 1 to selectedCount. Together with selectedCount it decides
     * whether any selection is in effect.
     */
    private int selectionCount = 0;

    // indicates if the key has been initialized
    private boolean initialized = false;

    private final boolean legacyScoring = false;

    private final boolean strictRanges = false;

    private final boolean verboseLogging = false;

    private final boolean autoPrune = true;

    // items from the data model

    private BitSet featureIds = new BitSet();
    /**
     * Every state id from the database. isStateValid rejects selections outside it, and
     * initDependencies reads type-2 dependencies for all of them; subset filtering never narrows
     * this set.
     */
    private BitSet stateIds = new BitSet();
    /**
     * Entity ids to match against. fillItemIdSets narrows them to the items of selected type-2
     * subsets when those subsets hold any items, and reportMatches iterates only these.
     */
    private BitSet entityIds = new BitSet();
    /**
     * Type-3 features that survived subset filtering; countActiveFeatures skips them even when
     * they are active.
     */
    private BitSet typeThreeFeatureIds = new BitSet();
    /**
     * Type-2 entities within entityIds. countDiscardedEntities, countMatchedFeatures and
     * getDiscardedEntityIds leave them out, and they are added back as parents when keepParents is
     * true.
     */
    private BitSet typedEntityIds = new BitSet();

    // features, states, and entities in various categories

    private BitSet activeFeatureIds = new BitSet();
    /**
     * Features whose dependency rule fails in isFeatureSatisfied. A discarded feature is also
     * unfocused, and isSelectable refuses it, so pruning never reactivates it while it stays here.
     */
    private BitSet discardedFeatureIds = new BitSet();
    /**
     * Scoped features that are currently out of scope. initScopedFeatures sets them at the start
     * and updateScopes keeps them current; like discardedFeatureIds, this set blocks reactivation
     * through isSelectable.
     */
    private BitSet scopedOutFeatureIds = new BitSet();
    /**
     * Recomputed on each reportMatches pass to hold exactly the entities that meet all
     * dependencies, or every entity when nothing is selected. resetSelections leaves it empty
     * until the next pass. Pruning, best-value ranking and the key_complete check read this set.
     */
    private BitSet matchedEntityIds = new BitSet();
    /**
     * Starts as all of entityIds and changes only when reportMatches sees an entity move between
     * matched and discarded. It always changes together with discardedEntityIds, so the two sets
     * stay disjoint.
     */
    private BitSet matchedItemIds = new BitSet();
    /**
     * Entities that reportMatches removed from matchedItemIds. They leave this set only through
     * resetSelections or when reportMatches restores them.
     */
    private BitSet discardedEntityIds = new BitSet();

    // features, states, and subsets selected in the current session

    private BitSet selectedFeatureIds = new BitSet();
    /**
     * States selected through selectState; unselectState uses this set to decide whether the
     * owning feature still has a selected state.
     */
    private BitSet selectedStateIds = new BitSet();
    /**
     * Subsets chosen by setSelectedSubsets. fillItemIdSets intersects features and entities with
     * their items, so a change takes effect only after fillItemIdSets runs again.
     */
    private BitSet selectedSubsetIds = new BitSet();
    /**
     * Filled by fillItemIdSets from the scoping scores and restricted to featureIds; when it is
     * empty, every scope step is skipped.
     */
    private BitSet scopedFeatureIds = new BitSet(); // scoped features with scoping items

    // numeric inputs of selected features

    private SparseArray<NumericInputHolder> numericInputs = new SparseArray<NumericInputHolder>();

    // state information and scoring data

    private BitSet touchedFeatureIds = new BitSet();
    /**
     * Set by selectState and left in place by unselectState; only resetSelections clears it, so
     * isStateMarkedSelected still reports a state that was selected and later unselected.
     */
    private BitSet markedStateIds = new BitSet();

    // summary and relational data

    private Table<Integer, Integer> featureStateCounts = new HashTable<Integer, Integer>();
    private Table<Integer, Integer> stateCounts = new HashTable<Integer, Integer>();
    /**
     * Maps an entity id to the feature ids for which the entity has at least one match record;
     * allDependenciesMet compares the size of each entity's entry with selectedCount.
     */
    private SetMultimap<Integer, Integer> entityDependencyCounts = new HashSetMultimap<Integer, Integer>();
    /**
     * Maps an entity and a feature to the state ids the entity matched for that feature, with -1
     * recording a match on a numeric input.
     */
    private NestedMultimap<Integer, Integer> dependencyMatchCounts = new HashNestedMultimap<Integer, Integer>();
    /**
     * Maps a feature id to its current selections: selected state ids, or -1 for a numeric input.
     * Under match type 1, its count per feature is the number of matches an entity needs.
     */
    private SetMultimap<Integer, Integer> selectedPairCounts = new HashSetMultimap<Integer, Integer>();
    /**
     * Per-feature dependency counters. Column 1 counts selected states with a type-1 dependency on
     * the feature and column 2 selected states with a type-2 dependency; column 3 counts all
     * states with a type-2 dependency, as loaded by initDependencies. isFeatureSatisfied reads all
     * three.
     */
    private Table<Integer, Integer> featureDependencyCounts = new HashTable<Integer, Integer>();
    /**
     * Maps a scoped feature id and an entity id to 1 when the entity is not scoped for that
     * feature. updateScopes loads rows lazily, they survive resetSelections, and only clearSession
     * empties them.
     */
    private Table<Integer, Integer> scopeCounts = new HashTable<Integer, Integer>();

    // pruned features and states

    private BitSet prunedFeatureIds = new BitSet();
    /**
     * States that no longer split the matched entities, as reported by isStateUnpruned;
     * pruneMultistateFeature sets and clears them.
     */
    private BitSet prunedStateIds = new BitSet();

    // lookup caches

    private SparseArray<Integer> parentIdCache = new SparseArray<Integer>();
    /**
     * Maps a feature id to its group id, with -1 cached when the lookup fails so a failing query
     * is not repeated. These lookup caches are emptied only by clearSession.
     */
    private SparseArray<Integer> groupIdCache = new SparseArray<Integer>();
    /**
     * Per-feature match type from the database, with 0 cached on failure; it is consulted only
     * when matchingType is not 1.
     */
    private SparseArray<Byte> matchTypeCache = new SparseArray<Byte>();

    // session information

    private EventLog session = new EventLog();

    // simplified configuration

    private DefaultSettings config = new DefaultSettings();

    // ---------------
    // key initialization and service methods

    public KeyMatcher() {

        // config receives the same defaults as the fields, but the public setters update only the
        // fields, so getConfig keeps reporting these values afterwards.
        config.setAllowMisints(true);
        config.setRetainUncerts(true);
        config.setMatchingType(0);

    }

    private List<Integer> featureIdsForDependency(int stateId, byte dependencyType) {

        // A database failure yields an empty list, so callers treat it as a state with no
        // dependent features.
        try {
            return getDatabaseHelper().getDependencyScoreDao().getFeatureIds(stateId, dependencyType);
        }
        catch (SQLException ex) {}

        return new ArrayList<Integer>();

    }

    // predicate to check whether all of an entity's feature dependencies are satisfied

    private boolean allDependenciesMet(int entityId) {

        // The entity must carry match records for exactly as many features as are selected.
        // Example: with features 5 and 9 selected, selectedCount is 2, and an entity recorded only
        // under feature 5 fails here before any per-feature check.
        if ((entityDependencyCounts.count(entityId) != selectedCount)) {
            return false;
        }

        for (int featureId : entityDependencyCounts.values(entityId)) {

            if (!isDependencySatisfied(entityId, featureId)) {
                return false;
            }

        }

        return true;

    }

    // predicate to check whether a specific feature dependency is satisfied for a given entity

    private boolean isDependencySatisfied(int entityId, int featureId) {

        // Under match type 1 the entity must have matched every current selection of the feature.
        // Example: selecting states 7 and 8 of feature 3 gives a selection count of 2, and an
        // entity that matched only state 7 has a count of 1 and fails.
        if (1 == getMatchType(featureId)) {
            return dependencyMatchCounts.count(entityId, featureId) == selectedPairCounts.count(featureId);
        }

        // Any other match type accepts a single matching state or numeric match.
        return dependencyMatchCounts.count(entityId, featureId) > 0;

    }

    private boolean isStatePrunable(int stateId) {

        // A selected state is never pruned, whatever its match counts.
        if (selectedStateIds.get(stateId)) {
            return false;
        }

        // States that type-2 dependencies point at are never pruned, because selecting them is
        // what raises column 2 and satisfies the dependent features in isFeatureSatisfied.
        return !hasDependencies(stateId, (byte) 2);

    }

    // ---------------
    // internal service methods

    private int parentEntityId(int entityId) {

        // Cached per entity. -1 is stored when the query throws, and callers accept only parent
        // ids above 0.
        Integer parentId = parentIdCache.get(entityId);

        if ((null == parentId)) {

            parentId = -1;

            try {
                parentId = getDatabaseHelper().getEntityDao().getParentId(entityId);
            }
            catch (SQLException e) { }

            parentIdCache.put(entityId, parentId);

        }

        return parentId;

    }

    // Finds the list of feature IDs belonging to a group with the given ID

    private List<Integer> featureIdsInGroup(int groupId) {

        try {
            return getDatabaseHelper().getFeatureDao().getFeatureIdsByGroupId(groupId);
        }
        catch (SQLException e) { }

        // A failing query yields an empty list, which unfocusFeature reads as a group with no
        // active member.
        return CollectionUtils.newArrayList();

    }

    // returns -1 when all states are pruned, 1 when states changed and 0 otherwise

    private int pruneMultistateFeature(int featureId, Set<Integer> matchedEntityIdSet) {

        Logger.info("pruneMultistateFeature: %d", featureId);

        // A state matched by none or by all of the matched entities cannot narrow them, which
        // makes it a pruning candidate.
        int expectedCount = matchedEntityIdSet.size();
        Map<Integer, Integer> stateCountMap = new HashMap<Integer, Integer>();
        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            List<Integer> stateIds = databaseHelper.getStateDao().getStateIdsForFeature(featureId);
            int stateCount = stateIds.size();
            int prunableCount = 0;
            int prunedCount = 0;
            int unprunedCount = 0;

            // for each state of the feature, count its matching scores

            for (int stateId : stateIds) {

                int matchCount = 0;

                // Only scores of the currently matched entities are fetched, and a score counts
                // when normalizeScore turns it into 1 or 2.
                for (NormalScore normalScore : databaseHelper.getNormalScoreDao().getByStateId(stateId, matchedEntityIdSet)) {

                    if (isMatchingScore(normalScore)) {
                        matchCount++;
                    }

                }

                stateCountMap.put(stateId, matchCount);

                // Example: with 5 matched entities and state counts 0, 5 and 2, the first two
                // states are candidates, while the third still separates entities.
                boolean shouldPrune = (matchCount == 0 || matchCount == expectedCount);

                // A candidate that was already pruned is counted as prunable again without being
                // logged again; a state that stops being a candidate is unpruned.
                if (shouldPrune && isStatePrunable(stateId)) {

                    if (!prunedStateIds.get(stateId)) {
                        Logger.info("pruned state: %d", stateId);
                        prunedStateIds.set(stateId);
                        prunedCount++;
                    }

                    prunableCount++;

                }
                else if (prunedStateIds.get(stateId)) {
                    Logger.info("unpruned state: %d", stateId);
                    prunedStateIds.clear(stateId);
                    unprunedCount++;
                }

            }

            // One prunable state is enough to flag the whole feature as pruned; unpruneFeatures
            // later rechecks every flagged feature.
            if (prunableCount > 0) {

                if (!prunedFeatureIds.get(featureId)) {
                    Logger.info("pruned feature: %d", featureId);
                    prunedFeatureIds.set(featureId);
                }

            }

            // When every state is prunable, the feature cannot narrow the matches at all, and -1
            // is returned before any change count is considered.
            if ((stateCount - prunableCount) == 0) {
                return -1;
            }

            // Otherwise 1 reports that pruned states changed in this pass, which lets callers
            // restore or refresh the feature.
            if (unprunedCount > 0 || prunedCount > 0) {
                return 1;
            }

        }
        catch (Exception ex) {
            // Any exception, runtime ones included, falls through to 0 and leaves the states
            // pruned so far in place.
            Logger.error(ex, "exception: %s", ex.getMessage());
        }

        return 0;

    }

    private int pruneNumericFeature(int featureId, Set<Integer> matchedEntityIdSet) {

        Logger.info("pruneNumericFeature: %d", featureId);

        // ignore selected features

        if (isFeatureSelected(featureId)) {
            // A selected numeric feature is never pruned or unpruned here.
            return 0;
        }

        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            boolean shouldUnprune = false;

            // The feature is kept as soon as one matched entity has a score that
            // normalizeNumericScore turns into 1; raw 4 never qualifies here, whatever
            // retainUncerts says.
            for (NumericScore numericScore : databaseHelper.getNumericScoreDao().getScores(featureId, matchedEntityIdSet)) {

                if (isMatchingValue(numericScore.getValue())) {
                    shouldUnprune = true;
                    break;
                }

            }

            // Each branch returns a non-zero value only when the pruned flag actually flips, so an
            // already pruned feature that still has no usable score returns 0.
            if (shouldUnprune) {

                if (prunedFeatureIds.get(featureId)) {
                    Logger.info("unpruned feature: %d", featureId);
                    prunedFeatureIds.clear(featureId);
                    return 1;
                }

            }
            else {

                if (!prunedFeatureIds.get(featureId)) {
                    Logger.info("pruned feature: %d", featureId);
                    prunedFeatureIds.set(featureId);
                    return -1;
                }

            }

        }
        catch (Exception ex) {
            Logger.error(ex, "exception: %s", ex.getMessage());
        }

        return 0;

    }

    private int groupIdOfFeature(int featureId) {

        Integer groupId = groupIdCache.get(featureId);

        // -1 is cached on failure, and that value ends the parent walks in unfocusFeature,
        // activateFeatureAndParents and isFeatureAndParentsActive.
        if ((null == groupId)) {
            groupId = -1;

            try {
                groupId = getDatabaseHelper().getFeatureDao().getGroupId(featureId);
            }
            catch (SQLException e) {}

            groupIdCache.put(featureId, groupId);
        }

        return groupId;

    }

    private void unfocusFeature(int featureId) {

        // Walks up the group chain. Each pass deactivates the current id, then moves to its group
        // and repeats only while that group is active and has no active member left.
        int parentId = featureId;

        do {

            activeFeatureIds.clear(parentId);
            parentId = groupIdOfFeature(parentId);

            // Stops at the top of the chain (a group id of 0 or below, which includes a failed
            // lookup) or at a group that is already inactive.
            if ((parentId <= 0 || !activeFeatureIds.get(parentId))) {
                break;
            }

            boolean isParentRequired = false;

            // check whether the parent group still has active features

            for (int id : featureIdsInGroup(parentId)) {

                if (activeFeatureIds.get(id)) {

                    isParentRequired = true;
                    break;

                }

            }

            // A group with any active member stays active, so deactivation stops here. Example:
            // feature 12 sits in group 4 with members 12 and 13; if 13 is inactive, group 4 is
            // cleared on the next pass and its own group is checked in turn.
            if ((isParentRequired)) {
                break;
            }

            AppLogger.info(TAG, "parent not required, removing: " + parentId);

        }

        while (true);

    }

    private void reportMatches(boolean selectionMade) {

        Logger.debug("reportMatches, select: %b", selectionMade);

        int restoredCount = 0;
        int discardedCount = 0;

        try {

            // Selections of either kind count. A numeric feature selection raises both counters,
            // and a state selection raises at least selectionCount.
            boolean selectionsMade = (selectedCount > 0 || selectionCount > 0);
            Logger.info("selectionsMade: %b", selectionsMade);

            for (int entityId = entityIds.nextSetBit(0); entityId >= 0; entityId = entityIds.nextSetBit(entityId + 1)) {

                // without selections every entity matches

                boolean shouldDiscard = !allDependenciesMet(entityId);

                if (!selectionsMade) {
                    shouldDiscard = false;
                }

                if ((shouldDiscard)) {

                    // matchedEntityIds mirrors this pass exactly, while matchedItemIds and
                    // discardedEntityIds change only on a transition, so the counts below measure
                    // only what moved.
                    matchedEntityIds.clear(entityId);

                    if (matchedItemIds.get(entityId)) {
                        AppLogger.verbose(TAG, "reportMatches(): discarding: " + entityId);
                        matchedItemIds.clear(entityId);
                        discardedEntityIds.set(entityId);
                        // groups (type-2 entities) are left out, as countDiscardedEntities does
                        if (!typedEntityIds.get(entityId))
                            discardedCount++;
                    }

                }
                else {

                    matchedEntityIds.set(entityId);

                    if (!matchedItemIds.get(entityId)) {
                        AppLogger.verbose(TAG, "reportMatches(): restoring: " + entityId);
                        matchedItemIds.set(entityId);
                        discardedEntityIds.clear(entityId);
                        if (!typedEntityIds.get(entityId))
                            restoredCount++;
                    }

                }

            }

            AppEvent event;

            if ((selectionMade)) {

                // After a selection, a tie (including 0 and 0) reports entities_discarded; after
                // an unselection, a tie reports entities_restored.
                event = (restoredCount > discardedCount) ? new AppEvent("entities_restored", restoredCount) : new AppEvent("entities_discarded", discardedCount);

            }
            else {

                event = (discardedCount > restoredCount) ? new AppEvent("entities_discarded", discardedCount) : new AppEvent("entities_restored", restoredCount);

            }

            postEvent(event);

        }
        finally {
            // Logged in finally, so the totals for all, matched and discarded entities appear even
            // if a dependency check throws.
            AppLogger.verbose(TAG, "matches, t/r/d: " + BitSetUtils.countSetBits(entityIds) + "/" + BitSetUtils.countSetBits(matchedItemIds) + "/" + BitSetUtils.countSetBits(discardedEntityIds));
        }

    }

    private void resetSelections() {

        AppLogger.info(TAG, "restart, entered");

        // feature and state sets

        activeFeatureIds.clear();
        // Every valid feature starts active and every entity starts as a matched item, so
        // fillItemIdSets must have run before this.
        activeFeatureIds.or(featureIds);
        discardedFeatureIds.clear();
        scopedOutFeatureIds.clear();

        // entity sets

        matchedEntityIds.clear();
        matchedItemIds.clear();
        matchedItemIds.or(entityIds);
        discardedEntityIds.clear();
        prunedFeatureIds.clear();
        prunedStateIds.clear();

        // state and selection counts

        featureStateCounts.clear();
        stateCounts.clear();
        entityDependencyCounts.clear();
        dependencyMatchCounts.clear();
        selectedPairCounts.clear();
        featureDependencyCounts.clear();

        // init selections

        selectedFeatureIds.clear();
        selectedStateIds.clear();
        numericInputs.clear();
        selectedCount = 0;
        selectionCount = 0;

        // touched features

        touchedFeatureIds.clear();
        markedStateIds.clear();

        // The log is replaced rather than cleared, so an EventLog obtained earlier from getSession
        // or passed to replaySession keeps its events.
        if (null != session) {
            session = new EventLog();
        }

    }

    private void replaySession(EventLog session) {

        try {

            // end is called in finally, so the bracket on the bus is closed even if a replayed
            // selection throws.
            EventBus.getInstance().begin();
            // Rebuilds the starting state the same way initKey does, without reloading ids, before
            // the events are applied in order.
            resetSelections();
            initDependencies();

            if (!scopedFeatureIds.isEmpty()) {
                initScopedFeatures();
            }

            List<EventItem> events = session.getEvents();

            if (CollectionUtils.isNotEmpty(events)) {

                for (EventItem event : events) {

                    // Event types follow the record calls: 3 is selectFeature with its numeric
                    // input as text, 4 is unselectFeature, 1 is selectState and 2 is
                    // unselectState. Each replayed call records itself again when event logging is
                    // enabled, which refills the new session.
                    if (3 == event.getEventType()) {

                        NumericInputHolder numericInputHolder = NumericInputParser.parseInput(event.getValue());
                        selectFeature(event.getItemId(), numericInputHolder);

                    }
                    else if (4 == event.getEventType()) {

                        unselectFeature(event.getItemId());

                    }
                    else if (1 == event.getEventType()) {

                        selectState(event.getItemId());

                    }
                    else if (2 == event.getEventType()) {

                        unselectState(event.getItemId());

                    }
                    else {

                        Logger.warn("unexpected eventType: %d", event.getEventType());

                    }

                }

            }

        }
        finally {
            EventBus.getInstance().end();
        }

    }

    // helper methods

    private DatabaseHelper getDatabaseHelper() {
        return AppContextHolder.getInstance().getDatabaseHelper();
    }

    /**
     * Used by saveSession and by selectSubsets; selectSubsets needs the events before
     * resetSelections replaces the session.
     */
    private EventLog copySession() {

        // deep copy of the current event log

        EventLog clone = new EventLog();

        for (EventItem event : session.getEvents()) {
            clone.addEvent(new EventItem(event));
        }

        return clone;

    }

    private int getMatchFlags() {

        int matchFlags;

        // data values to match:
        // uncertain
        // inside normal range
        // outside normal range

        if (retainUncerts) {
            // 7 covers raw values 1, 2 and 4; 3 covers only 1 and 2.
            matchFlags = 7;
        }
        else {
            matchFlags = 3;
        }

        if (allowMisints) {
            // Adds 8 and 16 (0x18). Example: both options on gives 31 and both off gives 3; these
            // are the raw values that normalizeScore can turn into a match.
            matchFlags |= 0x18;
        }

        return matchFlags;

    }

    private boolean selectStateDependents(int stateId) {

        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            boolean changed = false;

            // Each dependency type is handled only when the state has at least one row of that
            // type: type 1 goes to selectNegativeDependents and type 2 to
            // selectPositiveDependents.
            if (databaseHelper.getDependencyScoreDao().countByStateId(stateId, (byte) 1) > 0) {
                changed |= selectNegativeDependents(stateId);
            }

            if (databaseHelper.getDependencyScoreDao().countByStateId(stateId, (byte) 2) > 0) {
                changed |= selectPositiveDependents(stateId);
            }

            return changed;

        }
        catch (SQLException e) {
            AppLogger.error(TAG, "exception: " + e.getMessage(), e);
        }

        return false;

    }

    private boolean selectNegativeDependents(int stateId) {

        AppLogger.info(TAG, "selectNegDependentState, stateId: " + stateId);

        int discardedCount = 0;
        int restoredCount = 0;

        // Counts this selection in column 1 for each dependent feature, then discards the feature
        // when isFeatureSatisfied fails or restores it when the check passes again.
        for (int featureId : featureIdsForDependency(stateId, (byte) 1)) {

            // Features outside featureIds, such as those removed by the subset filter, are
            // ignored.
            if (!featureIds.get(featureId)) {
                continue;
            }

            featureDependencyCounts.add(featureId, 1);

            if (!isFeatureSatisfied(featureId)) {

                // discard feature

                if (!discardedFeatureIds.get(featureId)) {

                    AppLogger.info(TAG, "discarded: " + featureId);
                    discardedFeatureIds.set(featureId);

                    // Only an active feature is unfocused, and its group chain is updated with it.
                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                    discardedCount++;

                }

            }
            else if (discardedFeatureIds.get(featureId)) {

                AppLogger.info(TAG, "restored: " + featureId);

                discardedFeatureIds.clear(featureId);

                // Reactivation also reactivates the inactive groups above the feature.
                if (!activeFeatureIds.get(featureId)) {
                    activateFeatureAndParents(featureId);
                }

                restoredCount++;

            }

        }

        // True when any feature changed between discarded and restored; the caller then posts
        // features_changed.
        return (discardedCount > 0 || restoredCount > 0);

    }

    private boolean selectPositiveDependents(int stateId) {

        AppLogger.info(TAG, "selectPosDependentState, stateId: " + stateId);

        int discardedCount = 0;
        int restoredCount = 0;

        for (int featureId : featureIdsForDependency(stateId, (byte) 2)) {

            if (!featureIds.get(featureId)) {
                continue;
            }

            // Counts the selected type-2 dependency in column 2, which can satisfy a feature that
            // initDependencies discarded through its column-3 count.
            featureDependencyCounts.add(featureId, 2);

            // Example: a feature with column 3 at 2 and nothing in column 1 stays discarded until
            // column 2 reaches 1, and it is restored here at that point.
            if (isFeatureSatisfied(featureId)) {

                if (discardedFeatureIds.get(featureId)) {

                    AppLogger.info(TAG, "restored: " + featureId);

                    discardedFeatureIds.clear(featureId);

                    if (!activeFeatureIds.get(featureId)) {
                        activateFeatureAndParents(featureId);
                    }

                    restoredCount++;

                }

            }
            else {

                // discard feature

                if ((!discardedFeatureIds.get(featureId))) {

                    AppLogger.info(TAG, "discarded: " + featureId);

                    discardedFeatureIds.set(featureId);

                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                    discardedCount++;

                }

            }

        }

        return (discardedCount > 0 || restoredCount > 0);

    }

    /**
     * Sets the feature and then each enclosing group, stopping at the top of the chain or at the
     * first group that is already active.
     */
    private void activateFeatureAndParents(int featureId) {

        int parentId = featureId;

        do {

            activeFeatureIds.set(parentId);
            parentId = groupIdOfFeature(parentId);

        }

        while (parentId > 0 && !activeFeatureIds.get(parentId));

    }

    private int getFeatureIdOfState(int stateId) {

        try {
            return getDatabaseHelper().getStateDao().getFeatureId(stateId);
        }
        catch (SQLException e) { }

        // -1 is returned when the query fails.
        return -1;

    }

    private void recordEvent(byte eventType, int itemId) {
        session.addEvent(new EventItem(eventType, itemId));
    }

    private boolean hasDependencies(int stateId, byte setId) {

        try {
            // A failing count is read as no dependencies, and isStatePrunable then allows pruning.
            if (getDatabaseHelper().getDependencyScoreDao().countByStateId(stateId, setId) > 0) {
                return true;
            }
        }
        catch (SQLException ex) {}

        return false;

    }

    private void recordEventWithValue(byte eventType, int itemId, String value) {
        session.addEvent(new EventItem(eventType, itemId, value));
    }

    private List<Integer> stateIdsOfFeature(int featureId) {

        try {
            return getDatabaseHelper().getStateDao().getStateIdsForFeature(featureId);
        }
        catch (SQLException ex) { }

        return CollectionUtils.newArrayList();

    }

    private void clearBackwardMatches(int featureId) {

        AppLogger.info(TAG, "calculateBackwardMatch, featureId: " + featureId);

        NumericInputHolder numericInput = numericInputs.get(featureId);

        // Nothing is undone when the feature has no stored input or an empty one.
        if ((null != numericInput && !numericInput.isEmpty())) {

            try {

                // Rescores with the stored input, so the records removed are the ones that input
                // produces under the current settings.
                SparseArray<Byte> entityScore = scoreEntitiesForFeature(featureId, numericInput);
                int entityScoreSize = entityScore.size();

                for (int i = 0; i < entityScoreSize; i++) {

                    int entityId = entityScore.keyAt(i);
                    byte scoreValue = entityScore.get(entityId);

                    // Only scores 1 and 2 were recorded when matching; 0 means no match.
                    if ((scoreValue == 1 || scoreValue == 2)) {

                        Logger.info("entityId: %d, scoreValue: %d", entityId, scoreValue);

                        unapplyMatch(featureId, -1, entityId, scoreValue);
                    }

                }

            }
            catch (Exception ex) {
                AppLogger.error(TAG, "exception during unselectFeature: " + ex.getMessage(), ex);
            }

        }

    }

    private BitSet collectSubsetItems(byte subType) {

        BitSet subsetItems = new BitSet();

        try {

            // Walks the selected subsets in id order and takes the union of the item ids of those
            // whose subset type equals subType.
            int subsetId = selectedSubsetIds.nextSetBit(0);

            while (subsetId > 0) {

                if (getDatabaseHelper().getSubsetDao().getSubset(subsetId).getSubsetType() == subType) {

                    for (int itemId : getDatabaseHelper().getSubsetItemDao().getItemIds(subsetId)) {
                        subsetItems.set(itemId);
                    }

                }

                subsetId = selectedSubsetIds.nextSetBit(subsetId + 1);

            }

        }
        catch (SQLException ex) {
            Logger.error(ex, "Exception: %s", ex.getMessage());
        }

        return subsetItems;

    }

    private void setSelectedSubsets(List<Integer> subsetIds) {

        Logger.debug("setSelectedSubsets: %s", subsetIds);

        // The previous selection is dropped even when every new id is rejected.
        selectedSubsetIds.clear();

        try {

            for (int subsetId : subsetIds) {

                // Ids with no subset row are skipped with a warning instead of being selected.
                if ((null == getDatabaseHelper().getSubsetDao().getSubset(subsetId))) {

                    Logger.warn("invalid subsetId: %d", subsetId);
                    continue;

                }

                selectedSubsetIds.set(subsetId);

            }

        }
        catch (SQLException ex) {
            Logger.error(ex, "Exception: %s", ex.getMessage());
        }

    }

    private SparseArray<Byte> scoreEntitiesForFeature(int featureId, NumericInputHolder numericInput) {

        SparseArray<Byte> entityScoreMap = new SparseArray<Byte>();

        try {

            // All numeric scores of the feature are read, not only those of matched entities, so
            // match records cover every entity.
            QueryBuilder queryBuilder = getDatabaseHelper().getNumericScoreDao().queryBuilder();

            queryBuilder.where().eq("feature_id", featureId);

            for (NumericScore numericScore : (List<NumericScore>) queryBuilder.query()) {

                // 0 means no score yet. The best score per entity is the lowest non-zero one, so 1
                // wins over 2.
                byte oldScore = entityScoreMap.get(numericScore.getEntityId(), Byte.valueOf((byte) 0));

                // already full match -> no need to recalculate

                if (1 == oldScore) {
                    continue;
                }

                byte score = scoreNumeric(numericScore, numericInput);

                // no match or no better score -> skip

                if (0 == score || (0 != oldScore && score >= oldScore)) {
                    // Example: scores 2 then 1 for one entity store 2 and then replace it with 1;
                    // scores 1 then 2 keep 1, and the later rows are skipped by the check above.
                    continue;
                }

                entityScoreMap.put(numericScore.getEntityId(), score);

            }

        }
        catch (SQLException ex) {
            Logger.error(ex, "Exception: %s", ex.getMessage());
        }

        return entityScoreMap;

    }

    private byte normalizeScore(NormalScore normalScore) {

        byte matchFlag = normalScore.getValue();

        // Only raw values 4, 8 and 16 are rewritten, depending on the options; any other value,
        // including 1 and 2, passes through unchanged. Example: 16 becomes 2 with allowMisints but
        // stays 16 without it, and then does not match.
        if (retainUncerts && 4 == matchFlag) {
            matchFlag = 1;
        }
        else if (allowMisints && 8 == matchFlag) {
            matchFlag = 1;
        }
        else if (allowMisints && 16 == matchFlag) {
            matchFlag = 2;
        }

        return matchFlag;

    }

    private boolean unpruneFeatures() {

        Logger.debug("unpruneFeatures, entered");

        int unprunedCount = 0;
        int changedCount = 0;
        int result;

        // The matched set is captured once, so every feature in this pass is judged against the
        // same entities.
        Set<Integer> matchedEntityIdSet = BitSetUtils.toIntSet(matchedEntityIds);

        int featureId = featureIds.nextSetBit(0);

        while (featureId >= 0) {

            boolean shouldCheck = false;

            // Only features flagged as pruned are rechecked; active unpruned features are left to
            // pruneFeatures.
            if (prunedFeatureIds.get(featureId)) {
                shouldCheck = true;
            }

            if ((shouldCheck)) {

                int featureType = getFeatureType(featureId);

                if (1 == featureType) {

                    result = pruneMultistateFeature(featureId, matchedEntityIdSet);

                    if (result > 0) {

                        // For a multistate feature, a positive result means its pruned states
                        // changed. An active feature only loses its pruned flag; an inactive one
                        // is reactivated only when it is neither discarded nor scoped out.
                        if (activeFeatureIds.get(featureId)) {
                            Logger.info("changed: %d", featureId);
                            changedCount++;
                            prunedFeatureIds.clear(featureId);
                        }
                        else if (isSelectable(featureId)) {
                            Logger.info("restored: %d", featureId);
                            activateFeatureAndParents(featureId);
                            unprunedCount++;
                            prunedFeatureIds.clear(featureId);
                        }

                    }

                }
                else if (2 == featureType) {

                    // A numeric feature returns 1 only when one of its matched scores is usable
                    // again and it had been flagged.
                    result = pruneNumericFeature(featureId, matchedEntityIdSet);

                    if (result > 0) {

                        if (activeFeatureIds.get(featureId)) {
                            prunedFeatureIds.clear(featureId);
                        }
                        else if (isSelectable(featureId)) {
                            Logger.info("restored: %d", featureId);
                            activateFeatureAndParents(featureId);
                            unprunedCount++;
                            prunedFeatureIds.clear(featureId);
                        }

                    }

                }

            }

            featureId = featureIds.nextSetBit(featureId + 1);

        }

        // A result of -1 is ignored in this pass, so features that are still unusable keep their
        // current state.
        return (unprunedCount > 0 || changedCount > 0);

    }

    private void applyForwardMatches(int featureId) {

        Logger.debug("calculateForwardMatch, featureId: %d", featureId);

        // Reads the input that selectFeature stored, so numericInputs must be updated before this
        // call.
        NumericInputHolder numericInput = numericInputs.get(featureId);

        if ((null != numericInput && !numericInput.isEmpty())) {

            try {

                SparseArray<Byte> entityScore = scoreEntitiesForFeature(featureId, numericInput);
                int entityScoreSize = entityScore.size();

                for (int i = 0; i < entityScoreSize; i++) {

                    int entityId = entityScore.keyAt(i);
                    byte scoreValue = entityScore.get(entityId);

                    if ((scoreValue == 1 || scoreValue == 2)) {

                        Logger.info("entityId: %d, scoreValue: %d", entityId, scoreValue);

                        applyForwardMatch(featureId, -1, entityId, scoreValue);

                    }

                }

            }

            catch (Exception ex) {
                Logger.error(ex, "Exception: %s", ex.getMessage());
            }

        }

    }

    private byte normalizeNumericScore(byte matchFlag) {

        // Only raw 8 is mapped, and only with allowMisints; unlike normalizeScore, this leaves 4
        // and 16 as they are.
        if (allowMisints && 8 == matchFlag) {
            matchFlag = 1;
        }

        return matchFlag;

    }

    private boolean unselectStateDependents(int stateId) {

        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            boolean changed = false;

            // Mirrors selectStateDependents: type-1 rows go to unselectPositiveDependents and
            // type-2 rows to unselectNegativeDependents.
            if (databaseHelper.getDependencyScoreDao().countByStateId(stateId, (byte) 1) > 0) {
                changed |= unselectPositiveDependents(stateId);
            }

            if (databaseHelper.getDependencyScoreDao().countByStateId(stateId, (byte) 2) > 0) {
                changed |= unselectNegativeDependents(stateId);
            }

            return changed;

        }
        catch (SQLException e) {
            AppLogger.error(TAG, "exception: " + e.getMessage(), e);
        }

        return false;

    }

    // returns a real in [1.0..) with lower numbers indicating
    // more optimal value. NaN indicates that no differences
    // were found (ie. the feature is not valid)

    private double calculateNormalBestValue(int featureId, Set<Integer> matchedEntityIdSet) {

        Logger.info("calculateNormalBestValueNew, featureId: %d", featureId);

        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            // The mask limits the query to raw values that can become a match under the current
            // options.
            int matchFlags = getMatchFlags();

            Multimap<Integer, Integer> stateMatches = databaseHelper.getNormalScoreDao().getByFeatureIdWithMask(featureId, matchFlags, matchedEntityIdSet);

            if (stateMatches.size() == 0) {
                return Double.NaN;
            }

            List<Integer> stateIds = databaseHelper.getStateDao().getStateIdsForFeature(featureId);
            int intervalCount = stateIds.size();
            // One count per state, in the order in which the states are returned for the feature.
            int[] stateCounts = new int[intervalCount];

            int matchedCount = 0;
            Set<Integer> matchedEntityIds = CollectionUtils.newHashSet();

            // calculate the state counts and union of matching entity IDs

            for (int i = 0; i < intervalCount; i++) {

                // Each state's count is the number of matched entities with an accepted score
                // there, and the union collects every entity seen in any state.
                List<Integer> entityIds = stateMatches.get(stateIds.get(i));
                stateCounts[i] = entityIds.size();
                matchedEntityIds.addAll(entityIds);

            }

            // Holds the number of matched entities with no accepted score for the feature; these
            // fit every state and are added to each count below.
            matchedCount = matchedEntityIdSet.size() - matchedEntityIds.size();

            // all values may be misint => everything matches equally => not a meaningful feature

            if ((matchedCount == matchedEntityIdSet.size())) {
                return Double.NaN;
            }

            double r2 = 0.0;
            double r2Sum = 0.0;

            for (int i = 0; i < intervalCount; i++) {

                // increase the match count by the number of entities
                // without a matching score for this feature

                stateCounts[i] += matchedCount;
                r2Sum += stateCounts[i];
                r2 += Math.pow(stateCounts[i], 2);

            }

            // Example: 10 matched entities and state counts 4, 3 and 0 from 6 distinct entities
            // leave 4 without a score. The counts become 8, 7 and 4, the sum is 19, the squares
            // add up to 64 + 49 + 16 = 129, and the value is 129 / 19 ≈ 6.79. For a fixed total,
            // evenly spread counts give the lowest value.
            double value = r2;
            value /= r2Sum;

            return value;

        }
        catch (Exception ex) {
            Logger.error(ex, "Exception: %s", ex.getMessage());
        }

        return Double.NaN;

    }

    private boolean isMatchingScore(NormalScore normalScore) {

        byte matchFlag = normalizeScore(normalScore);

        // Only 1 and 2 after normalizing count; 0 does not, and neither do raw 4, 8 or 16 when the
        // options leave them unmapped.
        if ((1 == matchFlag || 2 == matchFlag)) {
            return true;
        }

        return false;

    }

    // calculate how entity scores differ across the states of a feature
    //
    // 0 - error
    // 1 - no difference found
    // 2 - differing values or match flags

    private int calculateNormalDifference(int featureId, Set<Integer> matchedEntityIdSet) {

        Logger.debug("calculateNormalDifference, featureId: %d", featureId);

        byte matchFlag;

        try {

            // States are checked one at a time, and the first difference found ends the scan.
            for (int stateId : getDatabaseHelper().getStateDao().getStateIdsForFeature(featureId)) {

                List<NormalScore> scores = getDatabaseHelper().getNormalScoreDao().getByStateId(stateId, matchedEntityIdSet);

                if ((0 == scores.size())) {
                    // A state with no scores among the matched entities gives no evidence either
                    // way.
                    continue;
                }

                // an incomplete state always has a difference in values

                if ((scores.size() != matchedEntityIdSet.size())) {
                    return 2;
                }

                // Within a complete state, the first normalized flag is the reference. Example:
                // flags 1, 1 and 2 differ at the third score, which returns 2.
                matchFlag = normalizeScore(scores.get(0));

                // compare subsequent scores to determine if there is a difference
                // in the match flags

                for (int i = 1; i < scores.size(); i++) {

                    if (matchFlag != normalizeScore(scores.get(i))) {

                        // values differ (ie. different match flags)

                        return 2;

                    }

                }

            }

            // Reached only when every state is either empty or uniform, which includes a feature
            // with no states.
            return 1;

        }
        catch (Exception ex) {
            Logger.error(ex, "exception: %s", ex.getMessage());
        }

        return 0;

    }

    private boolean isMatchingValue(byte matchValue) {

        byte score = normalizeNumericScore(matchValue);
        // True only for raw 1, or for raw 8 with allowMisints.
        return (1 == score);

    }

        private boolean unselectPositiveDependents(int stateId) {

        AppLogger.info(TAG, "unselectPositiveDependentState, stateId: " + stateId);

        int discardedCount = 0;
        int restoredCount = 0;

        for (int featureId : featureIdsForDependency(stateId, (byte) 1)) {

            if (!featureIds.get(featureId)) {
                continue;
            }

            // The guard keeps column 1 from dropping below zero.
            if (featureDependencyCounts.get(featureId, 1) > 0) {
                featureDependencyCounts.decrement(featureId, 1);
            }

            // The feature is then judged again with the remaining counts, which can restore it
            // once no type-1 selection is left.
            if (isFeatureSatisfied(featureId)) {

                if (discardedFeatureIds.get(featureId)) {

                    AppLogger.verbose(TAG, "restored: " + featureId);
                    discardedFeatureIds.clear(featureId);

                    if (!activeFeatureIds.get(featureId)) {
                        activateFeatureAndParents(featureId);
                    }

                    restoredCount++;

                }

            }
            else {

                // discard feature

                if ((!discardedFeatureIds.get(featureId))) {

                    AppLogger.verbose(TAG, "discarded: " + featureId);

                    discardedFeatureIds.set(featureId);

                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                    discardedCount++;

                }

            }

        }

        return (discardedCount > 0 || restoredCount > 0);

    }

    // returns the sum of the squared interval match counts divided
    // by the sum of the counts; lower values are better and NaN
    // indicates that the feature is not meaningful

    private double calculateNumericBestValue(int featureId, Set<Integer> matchedEntityIdSet) {

        AppLogger.verbose(TAG, "calculateNumericBestValue, featureId: " + featureId);

        double r2 = 0.0;
        double r2Sum = 0.0;

        try {

            // A set, so equal boundaries from several scores collapse into one interval edge.
            Set<Double> intervals = new HashSet<Double>();
            double maxValue = -1;

            // calculate the interval boundaries

            List<NumericScore> scores = getDatabaseHelper().getNumericScoreDao().getScores(featureId, matchedEntityIdSet);

            // no scores found

            if (CollectionUtils.isEmpty(scores)) {
                return Double.NaN;
            }

            for (NumericScore numericScore : scores) {

                // Only scores that isMatchingValue accepts contribute boundaries and counts, so
                // raw 4 is ignored here.
                if (isMatchingValue(numericScore.getValue())) {

                    double outerMin = numericScore.getOutsideMin();
                    double outerMax = numericScore.getOutsideMax();

                    intervals.add(outerMin);
                    intervals.add(outerMax);

                    if (outerMax > maxValue) {
                        maxValue = outerMax;
                    }

                }

            }

            // add a boundary above the largest maximum

            if (intervals.size() > 0) {
                // Because this edge lies above every outer maximum, the counting loop below always
                // stops before it and never writes past the last interval count.
                intervals.add(maxValue + 1);
            }

            List<Double> intervalList = new ArrayList<Double>(intervals);
            Collections.sort(intervalList);

            AppLogger.verbose(TAG, "intervals: " + intervalList);

            // number of intervals

            int size = intervalList.size();
            // n sorted edges define n - 1 intervals. With no matching scores the list is empty and
            // there are no counts.
            int intervalCount = (size > 0) ? size - 1 : 0;

            // array to hold counts for each interval

            int[] stateCounts = new int[intervalCount];
            Set<Integer> matchedEntityIds = CollectionUtils.newHashSet();

            for (NumericScore numericScore : scores) {

                if ((!isMatchingValue(numericScore.getValue()))) {
                    continue;
                }

                double outerMin = numericScore.getOutsideMin();
                double outerMax = numericScore.getOutsideMax();

                // iterate through the intervals

                for (int orderedIndex = 0; orderedIndex + 1 < size; orderedIndex++) {

                    // find the interval starting at the score's minimum

                    if ((outerMin != intervalList.get(orderedIndex))) {
                        continue;
                    }

                    // Each score counts in the interval that starts at its outer minimum and in
                    // each following interval whose starting edge is at most its outer maximum.
                    stateCounts[orderedIndex] = stateCounts[orderedIndex] + 1;
                    int nextIndex = orderedIndex + 1;

                    // increment counts for subsequent intervals whose boundary
                    // does not exceed the score's maximum

                    while (nextIndex < size && !(intervalList.get(nextIndex) > outerMax)) {

                        stateCounts[nextIndex] = stateCounts[nextIndex] + 1;
                        nextIndex++;

                    }

                    // Example: matching ranges [0,10] and [5,20] give edges 0, 5, 10, 20 and 21.
                    // The first range adds to counts 0 to 2 and the second to counts 1 to 3, which
                    // leaves 1, 2, 2 and 1.
                    break;

                }

                // this was a matched value
                matchedEntityIds.add(numericScore.getEntityId());

            }

            for (int i = 0; i < intervalCount; i++) {
                Log.v(TAG, "counts[" + i + "]: " + stateCounts[i]);
            }

            // Matched entities without any usable score fit every interval and are added to each
            // count below. Example: 5 matched entities of which 2 have scores gives 3, so counts
            // 1, 2, 2 and 1 become 4, 5, 5 and 4, and the value is 82 / 18 ≈ 4.56.
            int matchedCount = matchedEntityIdSet.size() - matchedEntityIds.size();

            // all entities are misints => everything matches equally => not a meaningful feature

            if ((matchedCount == matchedEntityIdSet.size())) {
                return Double.NaN;
            }

            // increase the match count by the number of entities
            // without a matching score for this feature

            for (int i = 0; i < intervalCount; i++) {

                stateCounts[i] += matchedCount;
                r2Sum += stateCounts[i];
                r2 += Math.pow(stateCounts[i], 2);

            }

            double value = r2;
            value /= r2Sum;

            return value;

        }
        catch (SQLException e) {
            Logger.error(e, "Exception: %s", e.getMessage());
        }

        return Double.NaN;

    }

    // pruned states or features may need to be unpruned

    private boolean hasPendingChanges() {

        // Unpruning is worth trying only while something is flagged as pruned.
        if ((!prunedStateIds.isEmpty())) {
            return true;
        }

        return (!prunedFeatureIds.isEmpty());

    }

    private boolean unselectNegativeDependents(int stateId) {

        AppLogger.info(TAG, "unselectPosDependentState, stateId: " + stateId);

        int discardedCount = 0;
        int restoredCount = 0;

        for (int featureId : featureIdsForDependency(stateId, (byte) 2)) {

            if (!featureIds.get(featureId)) {
                continue;
            }

            // The same guard as in unselectPositiveDependents keeps column 2 from dropping below
            // zero.
            if (featureDependencyCounts.get(featureId, 2) > 0) {
                featureDependencyCounts.decrement(featureId, 2);
            }

            if (isFeatureSatisfied(featureId)) {

                if (discardedFeatureIds.get(featureId)) {

                    AppLogger.verbose(TAG, "restoring: " + featureId);

                    discardedFeatureIds.clear(featureId);

                    if (!activeFeatureIds.get(featureId)) {
                        activateFeatureAndParents(featureId);
                    }

                    restoredCount++;

                }

            }
            else {

                // discard feature

                if ((!discardedFeatureIds.get(featureId))) {

                    AppLogger.verbose(TAG, "discarding: " + featureId);

                    discardedFeatureIds.set(featureId);

                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                    discardedCount++;

                }

            }

        }

        return (discardedCount > 0 || restoredCount > 0);

    }

    // calculate how numeric scores differ across the matched entities
    //
    // 0 - error
    // 1 - no difference found
    // 2 - differing values or ranges

    private int calculateNumericDifference(int featureId, Set<Integer> matchedEntityIdSet) {

        Logger.debug("calculateNumericDifference, featureId: %d", featureId);

        try {

            // Holds each entity's best (lowest) normalized value.
            Map<Integer, Byte> valueMap = new HashMap<Integer, Byte>();

            List<NumericScore> scores = getDatabaseHelper().getNumericScoreDao().getScores(featureId, matchedEntityIdSet);

            // no scores found

            if ((0 == scores.size())) {
                // No scores at all counts as no difference, so getDifferences skips the feature.
                return 1;
            }

            for (NumericScore numericScore : scores) {

                byte value = normalizeNumericScore(numericScore.getValue());

                if ((!valueMap.containsKey(numericScore.getEntityId()))) {

                    valueMap.put(numericScore.getEntityId(), value);

                }
                else {

                    Byte oldScore = valueMap.get(numericScore.getEntityId());

                    // only update the intermediate value if a better flag has been found

                    if (null != oldScore && value < oldScore) {

                        valueMap.put(numericScore.getEntityId(), value);

                    }

                }

            }

            // an entity without a score differs from the others

            if ((valueMap.size() != matchedEntityIdSet.size())) {
                // Example: with 4 matched entities and scores for only 3 of them, 2 is returned
                // here.
                return 2;
            }

            // compare all scores with the first score

            NumericScore firstScore = scores.get(0);

            for (int i = 1; i < scores.size(); i++) {

                NumericScore nextScore = scores.get(i);

                // This compares raw values, not the normalized ones collected above, so raw 1 and
                // raw 8 differ even when allowMisints maps both to 1.
                if ((firstScore.getValue() != nextScore.getValue())) {
                    return 2;
                }

                // uncertain scores are not compared by range

                if ((nextScore.getValue() == 4)) {
                    continue;
                }

                // see if the ranges are the same

                if ((!sameRanges(firstScore, nextScore))) {
                    // sameRanges throws NumberFormatException for a NaN or infinite bound, and the
                    // catch below turns that into 0.
                    return 2;
                }

            }

            return 1;

        }
        catch (Exception ex) {
            Logger.error(ex, "exception: %s", ex.getMessage());
        }

        return 0;

    }

    private void calculateStateBackwardMatch(int featureId, int stateId) {

        AppLogger.info(TAG, "calculateStateBackwardMatch, stateId: " + stateId);

        try {

            // All normal scores of the state are read, not only those of matched entities, so the
            // records removed here mirror those that calculateStateForwardMatch added under the
            // same settings.
            List<NormalScore> normalScores = getDatabaseHelper().getNormalScoreDao().getByStateId(stateId);

            for (NormalScore ns : normalScores) {

                byte score = normalizeScore(ns);

                if ((score == 1 || score == 2)) {

                    int entityId = ns.getEntityId();

                    Logger.info("entityId: %d, scoreValue: %d", entityId, score);

                    unapplyMatch(featureId, stateId, entityId, score);

                }

            }

        }
        catch (Exception ex) {
            AppLogger.error(TAG, "exception during unselectState: " + ex.getMessage(), ex);
        }

    }

    private void calculateStateForwardMatch(int featureId, int stateId) {

        AppLogger.info(TAG, "calculateStateForwardMatch(): stateId: " + stateId);

        try {

            // Every entity with an accepted score for the state gets a match record, whether or
            // not it is currently matched; reportMatches then decides.
            List<NormalScore> normalScores = getDatabaseHelper().getNormalScoreDao().getByStateId(stateId);

            for (NormalScore ns : normalScores) {

                byte score = normalizeScore(ns);

                if ((score == 1 || score == 2)) {

                    int entityId = ns.getEntityId();

                    Logger.info("entityId: %d, scoreValue: %d", entityId, score);

                    applyForwardMatch(featureId, stateId, entityId, score);

                }

            }

        }

        catch (Exception ex) {
            AppLogger.error(TAG, "exception during selectState: " + ex.getMessage(), ex);
        }

    }

    private void applyForwardMatch(int featureId, int stateId, int entityId, byte scoreValue) {
        // Numeric matches arrive with stateId -1 and state matches with a positive state id, and
        // updateMatchCounts keys its records on that value.
        updateMatchCounts(featureId, stateId, entityId, scoreValue);
    }

    private boolean updateScopes() {

        AppLogger.info(TAG, "checkScopes, entered");

        int discardedCount = 0;
        int restoredCount = 0;

        for (int featureId = scopedFeatureIds.nextSetBit(0); featureId >= 0; featureId = scopedFeatureIds.nextSetBit(featureId + 1)) {

            // Discarded features are skipped and keep their scope flag as it was.
            if (discardedFeatureIds.get(featureId)) {
                continue;
            }

            // Scope rows are loaded on first use and stay until clearSession.
            if (!scopeCounts.containsRow(featureId)) {
                initScopesForFeature(featureId);
            }

            boolean shouldDiscard = scopedOutFeatureIds.get(featureId);

            if (!isFeatureSelected(featureId)) {

                // without remaining entities the previous state is kept

                for (int entityId = matchedItemIds.nextSetBit(0); entityId >= 0; entityId = matchedItemIds.nextSetBit(entityId + 1)) {

                    // One matched item that is not scoped for the feature is enough to scope the
                    // feature out. If at least one item is checked and none is marked, the feature
                    // is in scope.
                    if (scopeCounts.get(featureId, entityId) == 1) {
                        shouldDiscard = true;
                        break;
                    }

                    shouldDiscard = false;

                }

            }
            else {
                // A selected feature is always kept in scope.
                shouldDiscard = false;
            }

            AppLogger.verbose(TAG, "checkScopes: feature: " + featureId + ", notScoped: " + shouldDiscard);

            if ((shouldDiscard)) {

                if (!scopedOutFeatureIds.get(featureId)) {

                    // Only the transition is counted, so repeated checks of an unchanged feature
                    // report no change.
                    scopedOutFeatureIds.set(featureId);

                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                    AppLogger.verbose(TAG, "checkScopes(): removed: " + featureId);

                    discardedCount++;

                }

            }
            else if (scopedOutFeatureIds.get(featureId)) {

                scopedOutFeatureIds.clear(featureId);

                // Reactivation climbs the group chain; discarded features never reach this point
                // because they were skipped above.
                if (!activeFeatureIds.get(featureId)) {
                    activateFeatureAndParents(featureId);
                }

                AppLogger.verbose(TAG, "checkScopes(): restored: " + featureId);

                restoredCount++;

            }

        }

        return (discardedCount > 0 || restoredCount > 0);

    }

    private void updateMatchCounts(int featureId, int stateId, int entityId, byte scoreValue) {

        // Numeric selections have no state, so the entity is linked to the feature at once and -1
        // is recorded in the set for the pair.
        if (stateId <= 0) {

            entityDependencyCounts.add(entityId, featureId);
            dependencyMatchCounts.put(entityId, featureId, -1);

            return;

        }

        dependencyMatchCounts.put(entityId, featureId, stateId);

        // The link from entity to feature is added whenever the pair holds at least one match
        // record.
        if (dependencyMatchCounts.count(entityId, featureId) > 0) {
            entityDependencyCounts.add(entityId, featureId);
        }

    }

    private void initDependencies() {

        AppLogger.info(TAG, "initDependencies, entered");

        int featureId;

        try {

            // Reads every type-2 dependency row for all states in stateIds. Each row for a kept
            // feature adds to column 3 and discards that feature until a selection of one of its
            // type-2 dependency states satisfies it.
            for (DependencyScore dependencyScore : getDatabaseHelper().getDependencyScoreDao().getByStateIds(BitSetUtils.toIntSet(stateIds), (byte) 2)) {

                featureId = dependencyScore.getFeatureId();

                if (!featureIds.get(featureId)) {
                    continue;
                }

                featureDependencyCounts.add(featureId, 3);

                if (!discardedFeatureIds.get(featureId)) {

                    AppLogger.verbose(TAG, "discarding: " + featureId);

                    discardedFeatureIds.set(featureId);

                    if (activeFeatureIds.get(featureId)) {
                        unfocusFeature(featureId);
                    }

                }

            }

        }
        catch (SQLException e) {
            AppLogger.error(TAG, "error during initDependencies: " + e.getMessage(), e);
        }

    }

    // score a numeric value; for use in forward match

    private byte scoreNumeric(NumericScore numericScore, NumericInputHolder numericInput) {

        // Raw 1, and raw 8 with allowMisints, are scored by range: 1 when
        // NumericInputComparator.matchesInput accepts the normal range, otherwise 2 when it
        // accepts the outer range, otherwise 0.
        if (numericScore.getValue() == 1) {

            // inside normal range?

            if (NumericInputComparator.matchesInput(numericScore.getNormalMin(), numericScore.getNormalMax(), numericInput)) {
                return 1;
            }

            // inside outer range?

            if (NumericInputComparator.matchesInput(numericScore.getOutsideMin(), numericScore.getOutsideMax(), numericInput)) {
                return 2;
            }

        }

        else if (allowMisints && 8 == numericScore.getValue()) {

            // inside normal range?

            if (NumericInputComparator.matchesInput(numericScore.getNormalMin(), numericScore.getNormalMax(), numericInput)) {
                return 1;
            }

            // inside outer range?

            if (NumericInputComparator.matchesInput(numericScore.getOutsideMin(), numericScore.getOutsideMax(), numericInput)) {
                return 2;
            }

        }

        else if (retainUncerts && 4 == numericScore.getValue()) {

            // uncertain scores always match

            return 1;

        }

        // Any other raw value, or a value whose option is off, does not match.
        return 0;

    }

    // compares the normal and outside ranges of two scores

    private boolean sameRanges(NumericScore first, NumericScore second) {

        // Each bound becomes an exact BigDecimal, so compareTo agrees with == on the double
        // values, except that NaN or infinity makes the constructor throw.
        if (new BigDecimal(first.getNormalMin().doubleValue()).compareTo(new BigDecimal(second.getNormalMin().doubleValue())) != 0)
            return false;

        if (new BigDecimal(first.getNormalMax().doubleValue()).compareTo(new BigDecimal(second.getNormalMax().doubleValue())) != 0)
            return false;

        if (new BigDecimal(first.getOutsideMin().doubleValue()).compareTo(new BigDecimal(second.getOutsideMin().doubleValue())) != 0)
            return false;

        return new BigDecimal(first.getOutsideMax().doubleValue()).compareTo(new BigDecimal(second.getOutsideMax().doubleValue())) == 0;

    }

    private void initScopedFeatures() {

        Logger.debug("initScopes, entered");

        for (int featureId = scopedFeatureIds.nextSetBit(0); featureId >= 0; featureId = scopedFeatureIds.nextSetBit(featureId + 1)) {

            if (discardedFeatureIds.get(featureId) || scopedOutFeatureIds.get(featureId)) {
                continue;
            }

            // Every scoped feature starts out of scope, inactive ones included; updateScopes later
            // brings a feature back once its matched items are all in scope and at least one
            // exists.
            scopedOutFeatureIds.set(featureId);

            if (!activeFeatureIds.get(featureId)) {
                continue;
            }

            Logger.info("removing: %d", featureId);
            unfocusFeature(featureId);

        }

    }

    private void logSettings() {

        Logger.debug("allowMisints: %b", allowMisints);
        Logger.debug("retainUncerts: %b", retainUncerts);
        Logger.debug("matchingType: %s", matchingType == 1 ? "all" : "any");

    }

    private void initScopesForFeature(int featureId) {

        Logger.info("initScopes: %d", featureId);

        try {

            // store the entities not scoped for this feature in the scope map

            for (int entityId : getDatabaseHelper().getScopingScoreDao().getNotScopedEntityIds(featureId)) {
                // Only entities that the DAO reports as not scoped get a 1.
                scopeCounts.put(featureId, entityId, 1);
            }

        }
        catch (SQLException e) {
            Logger.error(e, "error during initScopes: %s", e.getMessage());
        }

    }

    private void unapplyMatch(int featureId, int stateId, int entityId, byte scoreValue) {
        removeMatch(featureId, stateId, entityId, scoreValue);
    }

    private void initSubsets(List<String> subsetIds) {

        Logger.debug("initSubsets: %s", subsetIds);

        int idValue;
        List<Integer> integers = new ArrayList<Integer>();

        for (String val : subsetIds) {

            // Parts that toIntOrMinusOne cannot parse come back as -1 and are skipped.
            idValue = StringUtils.toIntOrMinusOne(val);

            if (-1 == idValue) {
                Logger.warn("invalid subset: %s", val);
                continue;
            }

            integers.add(idValue);

        }

        // With no valid id, setSelectedSubsets is not called and the previous subset selection
        // stays.
        if ((CollectionUtils.isNotEmpty(integers))) {
            setSelectedSubsets(integers);
        }

    }

    private void removeMatch(int featureId, int stateId, int entityId, byte scoreValue) {

        // Undoes updateMatchCounts: for numeric matches, the entity link and the -1 record are
        // removed together.
        if (stateId <= 0) {

            entityDependencyCounts.remove(entityId, featureId);
            dependencyMatchCounts.remove(entityId, featureId, -1);

            return;

        }

        dependencyMatchCounts.remove(entityId, featureId, stateId);

        // Example: an entity that matched states 7 and 8 of feature 3 keeps its link to feature 3
        // after state 7 is unselected, because state 8 still counts.
        if (dependencyMatchCounts.count(entityId, featureId) == 0) {
            entityDependencyCounts.remove(entityId, featureId);
        }

    }

    // a feature is satisfied when no discarding dependency is counted and it
    // either has no possible selecting dependencies or a selecting one is counted

    private boolean isFeatureSatisfied(int featureId) {

        if ((featureDependencyCounts.get(featureId, 1) != 0)) {
            return false;
        }

        // This local count shadows the selectedCount field.
        int selectedCount = featureDependencyCounts.get(featureId, 2);

        // Example: with column 1 at 0, column 3 at 2 and column 2 at 0, the feature is
        // unsatisfied; selecting one of those dependency states raises column 2 to 1 and satisfies
        // it.
        return (featureDependencyCounts.get(featureId, 3) == 0 || selectedCount > 0);

    }

    private void fillItemIdSets() {

        AppLogger.info(TAG, "fillItemIdSets, entered");

        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            // add IDs to collections

            for (int featureId : databaseHelper.getFeatureDao().getFeatureIds()) {
                featureIds.set(featureId);
            }

            for (int stateId : databaseHelper.getStateDao().getStateIds()) {
                stateIds.set(stateId);
            }

            for (int entityId : databaseHelper.getEntityDao().getEntityIds()) {
                entityIds.set(entityId);
            }

            // only match on selected subsets

            if (hasSelectedSubsets()) {

                BitSet subsetItems;

                // Type-1 subsets filter features and type-2 subsets filter entities.
                subsetItems = collectSubsetItems((byte) 1);

                // An empty union leaves the set unfiltered instead of emptying it.
                if (BitSetUtils.countSetBits(subsetItems) > 0) {
                    featureIds.and(subsetItems);
                }

                subsetItems = collectSubsetItems((byte) 2);

                if (BitSetUtils.countSetBits(subsetItems) > 0) {
                    entityIds.and(subsetItems);
                }

            }

            // The type sets and the scoped features are restricted to the filtered features and
            // entities.
            for (int featureId : databaseHelper.getFeatureDao().getFeatureIdsByType((byte) 3)) {

                if (!featureIds.get(featureId)) {
                    continue;
                }

                typeThreeFeatureIds.set(featureId);

            }

            for (int entityId : databaseHelper.getEntityDao().getEntityIdsByType((byte) 2)) {

                if (!entityIds.get(entityId)) {
                    continue;
                }

                typedEntityIds.set(entityId);

            }

            for (int featureId : databaseHelper.getScopingScoreDao().getScopedFeatureIds()) {

                if (!featureIds.get(featureId)) {
                    continue;
                }

                scopedFeatureIds.set(featureId);

            }

            AppLogger.verbose(TAG, "scopedFeaturesIdSet: " + scopedFeatureIds);

        }
        catch (Exception ex) {
            AppLogger.error(TAG, "error during fillItemIdSets: " + ex.getMessage(), ex);
        }

    }

    private boolean isSelectable(int featureId) {

        // Discarded or scoped-out features cannot be brought back by pruning or unpruning; only
        // changes to dependencies and scopes restore them.
        if ((discardedFeatureIds.get(featureId))) {
            return false;
        }

        return (!scopedOutFeatureIds.get(featureId));

    }

    public int countDiscardedEntities() {

        int discardedEntityCount = 0;
        int entityId = -1;

        // Skips type-2 entities and entities that the latest reportMatches pass counted as
        // matched.
        while ((entityId = discardedEntityIds.nextSetBit(entityId + 1)) > 0) {

            if ((typedEntityIds.get(entityId))) {
                continue;
            }

            if ((matchedEntityIds.get(entityId))) {
                continue;
            }

            discardedEntityCount++;

        }

        return discardedEntityCount;

    }

    public Set<Integer> getDiscardedEntityIds() {
        return getDiscardedEntityIds(false);
    }

    public boolean isStateUnpruned(int stateId) {

        return (!prunedStateIds.get(stateId));

    }

    public Set<Integer> getDiscardedEntityIds(boolean keepParents) {

        Set<Integer> discardedEntityIdSet = new HashSet<Integer>();
        int entityId = -1;

        while ((entityId = discardedEntityIds.nextSetBit(entityId + 1)) > 0) {

            if ((typedEntityIds.get(entityId))) {
                continue;
            }

            discardedEntityIdSet.add(entityId);

            if ((keepParents)) {

                // With keepParents, the type-2 parent of each discarded entity is added too,
                // through the cached parent lookup.
                int parentId = parentEntityId(entityId);

                if ((parentId > 0 && typedEntityIds.get(parentId))) {
                    discardedEntityIdSet.add(parentId);
                }

            }

        }

        return discardedEntityIdSet;

    }

    // return whether a state is marked as selected

    public boolean isStateMarkedSelected(int stateId) {
        return markedStateIds.get(stateId);
    }

    public Set<Integer> getEntityIds() {
        return BitSetUtils.toIntSet(entityIds);
    }

    public Set<Integer> getAllEntityIds() {
        return getEntityIds();
    }

    public int countMatchedFeatures() {

        // Counts entities, not features: matched items that are not type-2, and while selections
        // exist, only those also in matchedEntityIds.
        boolean someFeaturesSelected = (selectedCount > 0 || selectionCount > 0);
        int k = 0;
        int entityId = -1;

        while (true) {

            if (!((entityId = matchedItemIds.nextSetBit(entityId + 1)) > 0)) {
                break;
            }

            if ((typedEntityIds.get(entityId))) {
                continue;
            }

            if (someFeaturesSelected && !matchedEntityIds.get(entityId)) {
                continue;
            }

            k++;

        }

        return k;

    }

    public boolean isStateSelected(int stateId) {
        return selectedStateIds.get(stateId);
    }

    public Set<Integer> getMatchedItemIds() {
        return getMatchedItemIds(false);
    }

    public boolean isSubsetSelected(int subsetId) {
        return selectedSubsetIds.get(subsetId);
    }

    public Set<Integer> getMatchedItemIds(boolean keepParents) {

        Set<Integer> matchedItemIdSet = new HashSet<Integer>();
        int entityId = -1;

        // Type-2 entities are included here, unlike in the counting methods.
        while ((entityId = matchedItemIds.nextSetBit(entityId + 1)) > 0) {

            matchedItemIdSet.add(entityId);

            if ((keepParents)) {

                int parentId = parentEntityId(entityId);

                if ((parentId > 0 && typedEntityIds.get(parentId))) {
                    matchedItemIdSet.add(parentId);
                }

            }

        }

        return matchedItemIdSet;

    }

    public boolean isFeatureValid(int featureId) {
        return featureIds.get(featureId);
    }

    public boolean isStateValid(int stateId) {
        return stateIds.get(stateId);
    }

    public boolean pruneFeatures() {

        Logger.debug("pruneFeatures, entered");

        int changedCount = 0;
        int removedCount = 0;
        int unprunedCount = 0;
        int result;
        boolean shouldCheck;

        // Captured once, so every feature in the pass is compared against the same matched
        // entities.
        Set<Integer> matchedEntityIdSet = BitSetUtils.toIntSet(matchedEntityIds);

        int featureId = featureIds.nextSetBit(0);

        while (featureId >= 0) {

            // A feature is checked when it and every enclosing group are active, or when it was
            // pruned before and may now change.
            shouldCheck = isFeatureAndParentsActive(featureId);

            // reprocess pruned features that may have changed

            if (!shouldCheck && prunedFeatureIds.get(featureId)) {
                shouldCheck = true;
            }

            if ((shouldCheck)) {

                int featureType = getFeatureType(featureId);

                if (1 == featureType) {

                    result = pruneMultistateFeature(featureId, matchedEntityIdSet);

                    // -1 deactivates the feature together with the groups it leaves empty.
                    if (result < 0) {

                        if (activeFeatureIds.get(featureId)) {
                            Logger.info("removed: %d", featureId);
                            unfocusFeature(featureId);
                            removedCount++;
                        }

                    }
                    else if (result > 0) {

                        // 1 restores an inactive but selectable feature. For an active multistate
                        // feature it only counts as a change, so features_changed is posted.
                        if (!activeFeatureIds.get(featureId)) {

                            if (isSelectable(featureId)) {

                                Logger.info("restored: %d", featureId);
                                activateFeatureAndParents(featureId);
                                unprunedCount++;

                            }

                        }
                        else {

                            Logger.info("changed: %d", featureId);
                            changedCount++;

                        }

                    }

                }
                else if (2 == featureType) {

                    result = pruneNumericFeature(featureId, matchedEntityIdSet);

                    if (result < 0) {

                        if (activeFeatureIds.get(featureId)) {
                            Logger.info("removed: %d", featureId);
                            unfocusFeature(featureId);
                            removedCount++;
                        }

                    }
                    else if (result > 0) {

                        if ((!activeFeatureIds.get(featureId))) {

                            if (isSelectable(featureId)) {

                                Logger.info("restored: %d", featureId);
                                activateFeatureAndParents(featureId);
                                unprunedCount++;

                            }

                        }

                    }

                }

            }

            featureId = featureIds.nextSetBit(featureId + 1);

        }

        return (removedCount > 0 || unprunedCount > 0 || changedCount > 0);

    }

    public NumericInputHolder getNumericInput(int featureId) {
        return numericInputs.get(featureId);
    }

    public byte getMatchType(int featureId) {

        // matchingType 1 overrides every feature before the cache is consulted, so switching it
        // needs no cache reset.
        if (1 == matchingType) {
            return 1;
        }

        Byte matchType = matchTypeCache.get(featureId);

        if ((null != matchType)) {
            return matchType;
        }

        // 0 is cached when the query fails.
        matchType = 0;

        try {
            matchType = getDatabaseHelper().getFeatureDao().getMatchType(featureId);
        }
        catch (SQLException ex) { }

        matchTypeCache.put(featureId, matchType);

        return matchType;

    }

    public byte getFeatureType(int featureId) {

        try {
            return getDatabaseHelper().getFeatureDao().getFeatureType(featureId);
        }
        catch (SQLException ex) {}

        // 0 means unknown, and the type checks in pruning and best-value ranking then skip the
        // feature.
        return 0;

    }

    public int countActiveFeatures() {

        int activeFeatureCount = 0;
        int featureId = -1;

        // Counts active features whose whole group chain is active, skipping type-3 features.
        while ((featureId = activeFeatureIds.nextSetBit(featureId + 1)) > 0) {

            if ((typeThreeFeatureIds.get(featureId))) {
                continue;
            }

            if ((!isFeatureAndParentsActive(featureId))) {
                continue;
            }

            activeFeatureCount++;

        }

        return activeFeatureCount;

    }

    public Set<Integer> getActiveFeatureIds() {
        return BitSetUtils.toIntSet(activeFeatureIds);
    }

    // resets the current key selections and posts a restart event

    public void restartKey() {

        AppLogger.info(TAG, "restartKey, entered");

        try {

            // Runs the same reset sequence as initKey, without reloading ids or subsets;
            // restart_key is still posted if it throws.
            resetSelections();
            initDependencies();

            if (!scopedFeatureIds.isEmpty()) {
                initScopedFeatures();
            }

        }
        finally {
            postEvent(new AppEvent("restart_key"));
        }

    }

    public Set<Integer> getTouchedFeatureIds() {
        return BitSetUtils.toIntSet(touchedFeatureIds);
    }

    public void restoreSession(EventLog session) {

        Logger.debug("restoreSession: %s", session);

        try {
            // The given log is replayed. The live session is replaced during the reset and
            // refilled only when event logging is enabled.
            replaySession(session);
        }
        finally {
            postEvent(new AppEvent("restore_session"));
        }

    }

    public int countSelectedFeatures() {
        return BitSetUtils.countSetBits(selectedFeatureIds);
    }

    public EventLog saveSession() {

        Logger.debug("saveSession...");
        // Returns a copy, so later selections add to the live session and not to the saved log.
        return copySession();

    }

    public int getMatchingType() {
        return matchingType;
    }

    public boolean isRetainUncerts() {
        return retainUncerts;
    }

    public void selectFeature(int featureId, NumericInputHolder numericInput) {

        Logger.debug("selectFeature, featureId: %d, input: %s", featureId, numericInput);

        // check whether the feature id is valid

        if ((!isFeatureValid(featureId))) {

            Logger.warn("invalid featureId: %d", featureId);
            return;

        }

        try {

            // clear old backward matches if feature is already selected

            if (selectedFeatureIds.get(featureId)) {

                // Runs before the new input is stored, so the records of the previous input are
                // the ones removed.
                clearBackwardMatches(featureId);

            }
            else {

                // Only the first selection counts; selecting again with a new input leaves both
                // counters unchanged.
                selectedFeatureIds.set(featureId);

                selectedCount++;
                selectionCount++;

            }

            // Records the numeric selection as -1 in the selection set of this feature.
            selectedPairCounts.add(featureId, -1);

            touchedFeatureIds.set(featureId);
            numericInputs.put(featureId, numericInput);

            // Forward matching needs the stored input, so it follows the put.
            applyForwardMatches(featureId);
            reportMatches(true);

            // key_complete is posted when at most one entity still matches.
            if (BitSetUtils.countSetBits(matchedEntityIds) <= 1) {
                postEvent(new AppEvent("key_complete"));
            }

            boolean featuresChanged = false;

            if (!scopedFeatureIds.isEmpty()) {
                featuresChanged |= updateScopes();
            }

            // prune features after scopes are updated

            if ((AppConfig.isAutoPrune())) {
                featuresChanged |= pruneFeatures();
            }

            if ((featuresChanged)) {
                postEvent(new AppEvent("features_changed"));
            }

            Logger.info("FA: %s", BitSetUtils.toIntList(activeFeatureIds));

            if (AppConfig.isEventLoggingEnabled()) {
                // The input is stored as text, and replaySession parses it back.
                recordEventWithValue((byte) 3, featureId, numericInput.toString());
            }

        }
        finally {
            postEvent(new AppEvent("feature_selected", IntBooleanPair.of(featureId, true)));
        }

    }

    public Set<Integer> getSelectedFeatureIds() {
        return BitSetUtils.toIntSet(selectedFeatureIds);
    }

    public Set<Integer> getSelectedSubsetIds() {

        Set<Integer> subsetIdSet = new HashSet<Integer>();
        int subsetId = selectedSubsetIds.nextSetBit(0);

        while (subsetId != -1) {

            subsetIdSet.add(subsetId);

            subsetId = selectedSubsetIds.nextSetBit(subsetId + 1);

        }

        return subsetIdSet;

    }

    public Set<Integer> getSelectedSubsetIdsByType(byte subsetType) {

        Set<Integer> subsetIdSet = new HashSet<Integer>();

        try {

            // A failed query yields an empty set.
            for (int subsetId : getDatabaseHelper().getSubsetDao().getSubsetIdsByType(subsetType)) {

                if ((selectedSubsetIds.get(subsetId))) {
                    subsetIdSet.add(subsetId);
                }

            }

        }
        catch (SQLException ex) { }

        return subsetIdSet;

    }

    public void selectState(int stateId) {

        Logger.debug("selectState, stateId: %d", stateId);

        // check whether the state id is valid

        if ((!isStateValid(stateId))) {

            Logger.warn("invalid stateId: %d", stateId);
            return;

        }

        try {

            // Selecting a state again leaves the counters unchanged, but the match records below
            // are applied again.
            if ((!selectedStateIds.get(stateId))) {

                selectedStateIds.set(stateId);
                selectionCount++;

            }

            int featureId = getFeatureIdOfState(stateId);

            // A state also selects its feature, and the feature is counted only once however many
            // of its states are chosen.
            if (!selectedFeatureIds.get(featureId)) {

                selectedFeatureIds.set(featureId);

                AppLogger.verbose(TAG, "count: " + BitSetUtils.countSetBits(selectedFeatureIds));

                selectedCount++;

            }

            selectedPairCounts.add(featureId, stateId);

            touchedFeatureIds.set(featureId);
            // Stays marked until a reset; see isStateMarkedSelected.
            markedStateIds.set(stateId);

            // Match records are added before reportMatches, so the pass sees the new selection.
            calculateStateForwardMatch(featureId, stateId);
            reportMatches(true);

            if (BitSetUtils.countSetBits(matchedEntityIds) <= 1) {
                postEvent(new AppEvent("key_complete"));
            }

            // Dependent features are updated after the entity pass, and scopes and pruning then
            // run on the updated active set.
            boolean featuresChanged = selectStateDependents(stateId);

            if (!scopedFeatureIds.isEmpty()) {
                featuresChanged |= updateScopes();
            }

            // prune features after dependencies and scopes are updated

            if ((AppConfig.isAutoPrune())) {
                featuresChanged |= pruneFeatures();
            }

            if ((featuresChanged)) {
                postEvent(new AppEvent("features_changed"));
            }

            Logger.info("FA: %s", BitSetUtils.toIntList(activeFeatureIds));

            if (AppConfig.isEventLoggingEnabled()) {
                recordEvent((byte) 1, stateId);
            }

        }
        finally {
            postEvent(new AppEvent("state_selected", IntBooleanPair.of(stateId, true)));
        }

    }

    public EventLog getSession() {
        return session;
    }

    public void selectSubsets(List<Integer> subsetIds) {

        Logger.debug("selectSubsets: %s", subsetIds);

        try {

            // The events are copied first because replaySession resets the selections and replaces
            // the session.
            EventLog session = copySession();
            setSelectedSubsets(subsetIds);
            // Reloads ids with the new subset filter before the selections are rebuilt on top of
            // them.
            fillItemIdSets();
            replaySession(session);

        }
        finally {
            postEvent(new AppEvent("subsets_changed"));
        }

    }

    public void setAllowMisints(boolean allowMisints) {

        // Changing an option does not rescore existing selections; it affects later scoring and
        // any replay.
        this.allowMisints = allowMisints;
        logSettings();

    }

    public void setMatchingType(int matchingType) {

        this.matchingType = matchingType;
        logSettings();

    }

    public void setRetainUncerts(boolean retainUncerts) {

        this.retainUncerts = retainUncerts;
        logSettings();

    }

    public void unselectFeature(int featureId) {

        Logger.debug("unselectFeature, featureId: %d", featureId);

        // check whether the feature id is valid

        if ((!isFeatureValid(featureId))) {

            Logger.warn("invalid featureId: %d", featureId);
            return;

        }

        try {

            if ((!selectedFeatureIds.get(featureId))) {

                Logger.warn("feature not in selected features set: %d", featureId);
                return;

            }

            selectedFeatureIds.clear(featureId);

            // Both counters drop together, matching the increments in selectFeature.
            selectedCount--;
            selectionCount--;

            selectedPairCounts.remove(featureId, -1);

            // Uses the input still stored for the feature, so it must come before the removal
            // below.
            clearBackwardMatches(featureId);

            numericInputs.remove(featureId);
            reportMatches(false);

            boolean featuresChanged = false;

            if (!scopedFeatureIds.isEmpty()) {
                featuresChanged |= updateScopes();
            }

            // unprune features after scopes are updated

            if (hasPendingChanges()) {

                if ((AppConfig.isAutoPrune())) {
                    // Unpruning runs only when something is pruned and auto-pruning is enabled.
                    featuresChanged |= unpruneFeatures();
                }

            }

            if ((featuresChanged)) {
                postEvent(new AppEvent("features_changed"));
            }

            Logger.info("FA: %s", BitSetUtils.toIntList(activeFeatureIds));

            if (AppConfig.isEventLoggingEnabled()) {
                recordEvent((byte) 4, featureId);
            }

        }
        finally {
            postEvent(new AppEvent("feature_selected", IntBooleanPair.of(featureId, false)));
        }

    }

    public boolean isFeatureAndParentsActiveByState(int stateId) {

        // Returns true when any feature with a type-2 dependency on this state is currently
        // selected; the state's own activity is not checked.
        for (int featureId : featureIdsForDependency(stateId, (byte) 2)) {

            if ((isFeatureSelected(featureId))) {
                return true;
            }

        }

        return false;

    }

    public void unselectState(int stateId) {

        Logger.debug("unselectState, stateId: %d", stateId);

        // check whether the state id is valid

        if ((!isStateValid(stateId))) {

            Logger.warn("invalid stateId: %d", stateId);
            return;

        }

        try {

            if ((!selectedStateIds.get(stateId))) {

                Logger.warn("state not in selected states set: %d", stateId);
                return;

            }

            selectedStateIds.clear(stateId);

            // selectionCount drops for every unselected state, but selectedCount drops only when
            // the feature has no selected state left.
            selectionCount--;

            int featureId = getFeatureIdOfState(stateId);

            if (selectedFeatureIds.get(featureId)) {

                int c = 0;

                // Counts the feature's states that are still selected now that this one has been
                // cleared.
                for (int i : stateIdsOfFeature(featureId)) {

                    if (selectedStateIds.get(i)) {
                        c++;
                    }

                }

                // the feature stays selected while any of its states is selected

                if (c == 0) {

                    selectedFeatureIds.clear(featureId);
                    selectedCount--;

                }

            }

            selectedPairCounts.remove(featureId, stateId);

            // Backward matching runs before reportMatches, so the pass no longer sees this state.
            calculateStateBackwardMatch(featureId, stateId);

            reportMatches(false);

            boolean featuresChanged = unselectStateDependents(stateId);

            if (!scopedFeatureIds.isEmpty()) {
                featuresChanged |= updateScopes();
            }

            // unprune features after dependencies and scopes are updated

            if (hasPendingChanges()) {

                if ((AppConfig.isAutoPrune())) {
                    featuresChanged |= unpruneFeatures();
                }

            }

            if ((featuresChanged)) {
                postEvent(new AppEvent("features_changed"));
            }

            Logger.info("FA: %s", BitSetUtils.toIntList(activeFeatureIds));

            if (AppConfig.isEventLoggingEnabled()) {
                recordEvent((byte) 2, stateId);
            }

        }
        finally {
            postEvent(new AppEvent("state_selected", IntBooleanPair.of(stateId, false)));
        }

    }

    public boolean hasSelectedSubsets() {
        return (BitSetUtils.countSetBits(selectedSubsetIds) > 0);
    }

    public void clearSession() {

        try {

            // Clears the loaded ids, subsets, scopes and lookup caches, then the selections;
            // initKey must run again before the key is used.
            featureIds.clear();
            stateIds.clear();
            entityIds.clear();
            typeThreeFeatureIds.clear();
            typedEntityIds.clear();
            selectedSubsetIds.clear();
            scopedFeatureIds.clear();

            scopeCounts.clear();
            parentIdCache.clear();
            groupIdCache.clear();
            matchTypeCache.clear();

            resetSelections();

        }

        finally {
            // initialized is reset in finally, even if clearing throws.
            initialized = false;
        }

    }

    public void initKey() {

        AppLogger.debug(TAG, "initKey, entered.");

        try {

            AppLogger.info(TAG, "allowMisints: " + allowMisints);
            AppLogger.info(TAG, "retainUncerts: " + retainUncerts);
            AppLogger.info(TAG, "matchingType: " + matchingType);

            // check for and process subsets

            String subsets = AppConfig.getSubsets();

            // Subsets are read first because fillItemIdSets filters with selectedSubsetIds.
            if ((StringUtils.hasText(subsets))) {
                initSubsets(StringUtils.splitValidParts(subsets));
            }

            // Ids are filled before resetSelections, which copies featureIds and entityIds into
            // the active and matched sets.
            fillItemIdSets();
            resetSelections();
            // Dependencies and scopes are applied after the reset, which would otherwise clear
            // their effects.
            initDependencies();

            if (!scopedFeatureIds.isEmpty()) {
                initScopedFeatures();
            }

            Runtime rt = Runtime.getRuntime();

            AppLogger.verbose(TAG, "initKey, memory: " + rt.freeMemory() + "/" + rt.totalMemory());
            postEvent(new AppEvent("init_key"));

        }
        finally {
            // Set in finally, so the key reports itself initialized even when loading failed.
            initialized = true;
        }

    }

    public List<Integer> getDifferences(Set<Integer> matchedEntityIdSet) {

        Logger.debug("differences, entered");

        final Map<Integer, Double> bestValueMap;
        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            bestValueMap = CollectionUtils.newHashMap();

            // Candidates come from getBestFeatureIds, and a feature counts when its own active bit
            // is set, without checking its groups.
            for (int featureId : databaseHelper.getFeatureDao().getBestFeatureIds()) {

                if (!activeFeatureIds.get(featureId)) {
                    continue;
                }

                int featureType = databaseHelper.getFeatureDao().getFeatureType(featureId);
                int diffValue = -1;

                if (2 == featureType) {

                    diffValue = calculateNumericDifference(featureId, matchedEntityIdSet);

                }
                else if (1 == featureType) {

                    diffValue = calculateNormalDifference(featureId, matchedEntityIdSet);

                }

                // only features whose values differ across the matches are considered

                if (2 == diffValue) {

                    // Only features whose values differ across the matched entities get a best
                    // value.
                    double bestValue = Double.NaN;

                    if (2 == featureType) {

                        bestValue = calculateNumericBestValue(featureId, matchedEntityIdSet);

                    }
                    else if (1 == featureType) {

                        bestValue = calculateNormalBestValue(featureId, matchedEntityIdSet);

                    }

                    Logger.info("differences, featureId: %d, bestValue: %f", featureId, bestValue);

                    if ((Double.isNaN(bestValue))) {
                        continue;
                    }

                    bestValueMap.put(featureId, bestValue);

                }

            }

            List<Integer> keys = new ArrayList<Integer>(bestValueMap.keySet());

            Collections.sort(keys, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    // Sorted ascending by best value, lowest first.
                    return Double.compare(bestValueMap.get(lhs), bestValueMap.get(rhs));
                }
            });

            return keys;

        }
        catch (Exception ex) {
            Logger.error(ex, "exception calculating differences: %s", ex.getMessage());
        }

        return new ArrayList<Integer>();

    }

    public boolean isEntityDiscarded(int entityId) {
        return discardedEntityIds.get(entityId);
    }

    public boolean isEntityMatched(int entityId) {
        return matchedItemIds.get(entityId);
    }

    public List<IntDoublePair> findBestMatches() {
        // Ranks features against matchedItemIds, the entities that are not discarded.
        return findBestFeatures(BitSetUtils.toIntSet(matchedItemIds));
    }

    public boolean isFeatureAndParentsActive(int featureId) {

        // A feature id of 0 or below counts as active, with no chain to check.
        for (int parentId = featureId; parentId > 0; parentId = groupIdOfFeature(parentId)) {

            if ((!activeFeatureIds.get(parentId))) {
                return false;
            }

        }

        return true;

    }

    public List<IntDoublePair> findBestFeatures(Set<Integer> matchedEntityIdSet) {

        AppLogger.info(TAG, "findBest, entered");

        List<Integer> bestIds;
        final Map<Integer, Double> bestValueMap;
        DatabaseHelper databaseHelper = getDatabaseHelper();

        try {

            int matchedEntityCount = 0;

            bestValueMap = CollectionUtils.newHashMap();
            matchedEntityCount = matchedEntityIdSet.size();

            // With one entity or none left there is nothing to tell apart, so an empty list is
            // returned.
            if ((matchedEntityCount <= 1)) {
                return new ArrayList<IntDoublePair>();
            }

            // find best candidates from best categorical/numeric features
            List<Integer> featureIdsTemp = databaseHelper.getFeatureDao().getBestFeatureIds();

            AppLogger.verbose(TAG, "findBest, featureIds: " + featureIdsTemp);

            for (int featureId : featureIdsTemp) {

                // Unlike in getDifferences, the whole group chain must be active.
                if (!(isFeatureAndParentsActive(featureId))) {
                    continue;
                }

                double bestValue = Double.NaN;

                // Selected features keep bestValue as NaN and are dropped below.
                if (!selectedFeatureIds.get(featureId)) {

                    int featureType = databaseHelper.getFeatureDao().getFeatureType(featureId);

                    if (2 == featureType) {

                        bestValue = calculateNumericBestValue(featureId, matchedEntityIdSet);

                    }
                    else if (1 == featureType) {

                        bestValue = calculateNormalBestValue(featureId, matchedEntityIdSet);

                    }

                }

                AppLogger.verbose(TAG, "findBest, featureId: " + featureId + ", bestValue: " + bestValue);

                if ((Double.isNaN(bestValue))) {
                    continue;
                }

                bestValueMap.put(featureId, bestValue);

            }

            List<Integer> integers = new ArrayList<Integer>(bestValueMap.keySet());

            Collections.sort(integers, new Comparator<Integer>() {

                @Override
                public int compare(Integer integer1, Integer integer2) {
                    return bestValueMap.get(integer1).compareTo(bestValueMap.get(integer2));
                }

            });

            bestIds = integers;

            AppLogger.verbose(TAG, "findBest, bestIds: " + bestIds);

            List<IntDoublePair> ret = new ArrayList<IntDoublePair>();

            for (final int id : bestIds) {
                ret.add(IntDoublePair.of(id, bestValueMap.get(id)));
            }

            return ret;

        }
        catch (Exception ex) {
            AppLogger.error(TAG, "exception calculating best: " + ex.getMessage(), ex);
        }

        return new ArrayList<IntDoublePair>();

    }

    public boolean isFeatureActive(int featureId) {
        return activeFeatureIds.get(featureId);
    }

    protected void postEvent(AppEvent event) {
        // Every event in this class is posted through this method.
        EventBus.getInstance().post(event);
    }

    // -- getters/setters --

    public boolean isAllowMisints() {
        return allowMisints;
    }

    public boolean isFeatureSelected(int featureId) {
        return selectedFeatureIds.get(featureId);
    }

    public DefaultSettings getConfig() {
        return config;
    }

    public boolean isInitialized() {
        return initialized;
    }

    // -- the names the screens call --

    public boolean hasNumericValue(int featureId) {
        // True while a numeric input is stored; only selectFeature stores one, and unselectFeature
        // or resetSelections remove it.
        return getNumericInput(featureId) != null;
    }

    public NumericInputHolder getNumericValue(int featureId) {
        return getNumericInput(featureId);
    }

    public boolean hasEntityFilter() {
        return hasSelectedSubsets();
    }

    public Set<Integer> getSelectedIds(byte subsetType) {
        return getSelectedSubsetIdsByType(subsetType);
    }

    public boolean hasDependentSelections(int stateId) {
        // Delegates to isFeatureAndParentsActiveByState, which checks for a selected feature with
        // a type-2 dependency on the state.
        return isFeatureAndParentsActiveByState(stateId);
    }

}
