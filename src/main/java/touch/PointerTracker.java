/*
 * Tracks Android touch, hover, mouse and scroll input across MotionEvents, giving each pointer id
 * a stable index from a running counter and turning each event into a list of PointerEventData
 * with local, screen and window positions, tool type, history and scroll. A second mode reuses the
 * same fields as a cursor over the children of a UnitResult node. In that mode the fields hold the
 * root, the document modCount, one cached child with its index, and the child count, and they are
 * rebuilt whenever the root or modCount changes. Touch methods need the no-argument constructor
 * and cursor methods need the VersionedDocument one, since each casts the fields to its own types.
 */
package touch;

import android.os.Build;
import android.util.SparseBooleanArray;
import android.util.SparseLongArray;
import android.view.MotionEvent;

import geometry.Offsets;
import app.camera.TaggedHolder;
import layout.PositionMapper;
import pointer.HistoricalPoint;
import pointer.MotionEventPositions;
import pointer.PointerEventData;

import java.util.ArrayList;

import org.w3c.dom.Node;

/**
 * Serves two roles that share the same fields: the no-argument constructor sets it up to turn
 * {@link MotionEvent}s into pointer events, the {@link VersionedDocument} constructor sets it up
 * as a cached cursor over the children of a node.
 */
public final class PointerTracker {
    /**
     * In touch mode, the next index handed to a new pointer id; it grows by one per assignment and
     * is never reset. In cursor mode, the document modCount that the cached fields were computed
     * for.
     */
    public long nextPointerIndex;
    /**
     * Touch mode: maps each Android pointer id to its assigned index. Cursor mode: the root whose
     * children are cached.
     */
    public Object pointerIndex;
    /**
     * Touch mode: pointer ids marked as hovering, by hover events or mouse-tool downs, which
     * outlive their up event. Cursor mode: the cached child node, or null.
     */
    public Object stylusPointers;
    public final Object events;
    /**
     * Touch mode: the tool type of the last single-pointer event, -1 until one arrives. Cursor
     * mode: the index of the cached child among its siblings, -1 when none.
     */
    public int lastToolType;
    /**
     * Touch mode: the source of the last single-pointer event. Cursor mode: the cached child
     * count, -1 when not yet counted.
     */
    public int lastSource;

    public PointerTracker() {
        pointerIndex = new SparseLongArray();
        stylusPointers = new SparseBooleanArray();
        events = new ArrayList<>();
        lastToolType = -1;
        lastSource = -1;
    }

    /**
     * Leaves the numeric fields at zero and pointerIndex null, so the first cursor call finds no
     * matching root and rebuilds the cache.
     */
    public PointerTracker(VersionedDocument document) {
        this.events = document;
    }

    /**
     * Fills the events list, which is cleared on each call, with one PointerEventData per pointer
     * and returns it in a TaggedHolder; cancel and outside events return null instead.
     */
    public TaggedHolder toTouchEvent(MotionEvent motionEvent, PositionMapper viewAffine) {
        ArrayList events = (ArrayList) this.events;
        SparseLongArray pointerIndex = (SparseLongArray) this.pointerIndex;
        SparseBooleanArray stylusPointers = (SparseBooleanArray) this.stylusPointers;
        int actionMasked = motionEvent.getActionMasked();
        // Cancel and outside end the gesture, so all id mappings are dropped and later pointers
        // get fresh indexes.
        if (actionMasked == MotionEvent.ACTION_CANCEL || actionMasked == MotionEvent.ACTION_OUTSIDE) {
            pointerIndex.clear();
            stylusPointers.clear();
            return null;
        }
        // A change of tool type or input source on a single-pointer event, for example finger to
        // mouse, discards every tracked id.
        if (motionEvent.getPointerCount() == 1) {
            int toolType = motionEvent.getToolType(0);
            int source = motionEvent.getSource();
            if (toolType != lastToolType || source != lastSource) {
                lastToolType = toolType;
                lastSource = source;
                stylusPointers.clear();
                pointerIndex.clear();
            }
        }
        switch (motionEvent.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN: {
                int index = motionEvent.getActionIndex();
                int pointerId = motionEvent.getPointerId(index);
                // An id that is already mapped keeps its index, so repeated downs do not renumber
                // it.
                if (pointerIndex.indexOfKey(pointerId) < 0) {
                    pointerIndex.put(pointerId, nextPointerIndex++);
                    if (motionEvent.getToolType(index) == MotionEvent.TOOL_TYPE_MOUSE)
                        stylusPointers.put(pointerId, true);
                }
                break;
            }
            case MotionEvent.ACTION_HOVER_ENTER: {
                int pointerId = motionEvent.getPointerId(0);
                if (pointerIndex.indexOfKey(pointerId) < 0)
                    pointerIndex.put(pointerId, nextPointerIndex++);
                break;
            }
            default:
                break;
        }
        boolean isHoverEvent = actionMasked == MotionEvent.ACTION_HOVER_MOVE ||
                actionMasked == MotionEvent.ACTION_HOVER_ENTER ||
                actionMasked == MotionEvent.ACTION_HOVER_EXIT;
        boolean isMouseEvent = actionMasked == MotionEvent.ACTION_SCROLL;
        // Hover marks stay with the id and later make isHover true even on non-hover actions.
        if (isHoverEvent)
            stylusPointers.put(motionEvent.getPointerId(motionEvent.getActionIndex()), true);
        // The index of the pointer going up, which is not primary; -1 when no pointer lifts.
        int ignorePointerIndex;
        switch (actionMasked) {
            case MotionEvent.ACTION_UP:
                ignorePointerIndex = 0;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                ignorePointerIndex = motionEvent.getActionIndex();
                break;
            default:
                ignorePointerIndex = -1;
                break;
        }
        events.clear();
        int count = motionEvent.getPointerCount();
        for (int i = 0; i < count; i++) {
            // Primary is false for hover events, for the lifting pointer, and for scroll events
            // with no button pressed.
            boolean isPrimary = !isHoverEvent &&
                    (i != ignorePointerIndex) &&
                    !(isMouseEvent && (motionEvent.getButtonState() == 0));
            int pointerId = motionEvent.getPointerId(i);
            int trackedIndex = pointerIndex.indexOfKey(pointerId);
            long trackedPointer;
            if (trackedIndex >= 0)
                trackedPointer = pointerIndex.valueAt(trackedIndex);
            else {
                // Ids that arrive without a prior down, such as a first move, are given an index
                // here.
                trackedPointer = nextPointerIndex++;
                pointerIndex.put(pointerId, trackedPointer);
            }
            float pressure = motionEvent.getPressure(i);
            // x and y are packed as raw float bits into the high and low 32 bits
            long localPoint = (((long) Float.floatToRawIntBits(motionEvent.getX(i))) << 32) | (Float.floatToRawIntBits(motionEvent.getY(i)) & 0xFFFFFFFFL);
            // Derived from the event's own x and y before localPoint is replaced below.
            long windowPoint = Offsets.copy(localPoint, 0.0f, 3);
            long screenPoint;
            // Pointer 0 takes the raw screen coordinates and maps them back into local space; from
            // API 29 other pointers have raw positions too, while older releases map local to
            // screen instead.
            if (i == 0) {
                screenPoint = (((long) Float.floatToRawIntBits(motionEvent.getRawX())) << 32) | (Float.floatToRawIntBits(motionEvent.getRawY()) & 0xFFFFFFFFL);
                localPoint = viewAffine.screenToLocal(screenPoint);
            } else if (Build.VERSION.SDK_INT >= 29) {
                screenPoint = MotionEventPositions.rawPosition(motionEvent, i);
                localPoint = viewAffine.screenToLocal(screenPoint);
            } else {
                screenPoint = viewAffine.localToScreen(localPoint);
            }
            // Tool types map to 1 finger, 2 mouse, 3 stylus, 4 eraser and 0 for anything else.
            int toolType = switch (motionEvent.getToolType(i)) {
                case MotionEvent.TOOL_TYPE_FINGER -> 1;
                case MotionEvent.TOOL_TYPE_STYLUS -> 3;
                case MotionEvent.TOOL_TYPE_MOUSE -> 2;
                case MotionEvent.TOOL_TYPE_ERASER -> 4;
                default -> 0;
            };
            var history = new ArrayList<HistoricalPoint>(motionEvent.getHistorySize());
            for (int j = 0, s = motionEvent.getHistorySize(); j < s; j++) {
                float x = motionEvent.getHistoricalX(i, j);
                float y = motionEvent.getHistoricalY(i, j);
                // only finite coordinates are kept
                if (((Float.floatToRawIntBits(x) & 0x7FFFFFFF) < 0x7F800000)
                        && ((Float.floatToRawIntBits(y) & 0x7FFFFFFF) < 0x7F800000)) {
                    // Masking off the sign bit and comparing with 0x7F800000 rejects infinities
                    // and NaN: 1.0f is 0x3F800000 and passes, while +Infinity is 0x7F800000 and
                    // fails.
                    long currPoint = ((long) Float.floatToRawIntBits(x) << 32) | (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
                    // Both position fields of a history point get the same raw local coordinates.
                    history.add(new HistoricalPoint(motionEvent.getHistoricalEventTime(j),
                            currPoint,
                            currPoint));
                }
            }
            long scroll;
            if (motionEvent.getActionMasked() == MotionEvent.ACTION_SCROLL) {
                // Vertical scroll is negated; adding 0.0f turns a -0.0f result into +0.0f, so no
                // scroll packs as all-zero bits.
                float x = motionEvent.getAxisValue(MotionEvent.AXIS_HSCROLL), y = -motionEvent.getAxisValue(MotionEvent.AXIS_VSCROLL) + 0.0f;
                scroll = ((long) Float.floatToRawIntBits(x) << 32) |
                        (Float.floatToRawIntBits(y) & 0xFFFFFFFFL);
            } else
                scroll = 0L;
            var event = new PointerEventData(
                    /* pointerIndex = */ trackedPointer,
                    /* timestamp = */ motionEvent.getEventTime(),
                    /* screenPosition = */ screenPoint,
                    /* position = */ localPoint,
                    /* isPrimary = */ isPrimary,
                    /* pressure = */ pressure,
                    /* toolType = */ toolType,
                    /* isHover = */ stylusPointers.get(motionEvent.getPointerId(i), false),
                    /* history = */ history,
                    /* scroll = */ scroll,
                    /* windowPosition = */ windowPoint
            );
            events.add(event);
        }
        // A lifted pointer loses its mapping unless it is marked hovering, so a hovering mouse
        // keeps its index across a button release.
        if (motionEvent.getActionMasked() == MotionEvent.ACTION_UP ||
                motionEvent.getActionMasked() == MotionEvent.ACTION_POINTER_UP) {
            int id = motionEvent.getPointerId(motionEvent.getActionIndex());
            if (!stylusPointers.get(id, false)) {
                pointerIndex.delete(id);
                stylusPointers.delete(id);
            }
        }
        // Drops ids the event no longer contains; iterating from the end keeps removeAt from
        // shifting entries not yet visited. Example: mapped ids 0, 1 and 2 with an event holding 0
        // and 2 removes 1.
        if (pointerIndex.size() > motionEvent.getPointerCount()) {
            for (int i = pointerIndex.size() - 1; i > -1; i--) {
                int pointerId = pointerIndex.keyAt(i);
                boolean pointerFound = false;
                for (int j = 0, s = motionEvent.getPointerCount(); j < s; j++) {
                    if (motionEvent.getPointerId(j) == pointerId) {
                        pointerFound = true;
                        break;
                    }
                }
                if (!pointerFound) {
                    pointerIndex.removeAt(i);
                    stylusPointers.delete(pointerId);
                }
            }
        }
        motionEvent.getEventTime();
        return new TaggedHolder(5, events, motionEvent, false);
    }

    /**
     * Scores how far the cached child is from pointerId: MAX_VALUE-1 when the document changed
     * since caching, MAX_VALUE when the cache is for another root, otherwise the absolute index
     * gap, so cached 3 and requested 7 gives 4.
     */
    public int indexDistance(UnitResult root, int pointerId) {
        if (nextPointerIndex != ((VersionedDocument) events).modCount) return Integer.MAX_VALUE - 1;
        if (root != (UnitResult) pointerIndex) return Integer.MAX_VALUE;
        return lastToolType > pointerId ? lastToolType - pointerId : pointerId - lastToolType;
    }

    /**
     * Returns the child of root at index pointerId, or null when the index is past either end.
     */
    public UnitResult nodeAt(UnitResult root, int pointerId) {
        long modCount = ((VersionedDocument) events).modCount;
        // Rebuilds when the document changed, the root differs or no child is cached; the scan
        // counts from the first child and stops at the match, so a miss leaves no cached node and
        // lastToolType at the last index reached.
        if (!(nextPointerIndex == modCount && (UnitResult) pointerIndex == root && stylusPointers != null)) {
            pointerIndex = root;
            nextPointerIndex = modCount;
            stylusPointers = null;
            lastToolType = -1;
            lastSource = -1;
            for (Node curr = DebitLineStateData.firstChild(root); curr != null; curr = DebitLineStateData.nextSibling((UnitResult) curr)) {
                lastToolType++;
                if (stylusPointers == null && pointerId == lastToolType) {
                    stylusPointers = (UnitResult) curr;
                    break;
                }
            }
        } else {
            if (lastToolType < 0) return null;
            // walk from the cached node towards the requested index
            for (; pointerId > lastToolType; lastToolType++) {
                Node node = DebitLineStateData.nextSibling((UnitResult) stylusPointers);
                if (node == null) return null;
                stylusPointers = (UnitResult) node;
            }
            while (pointerId < lastToolType) {
                Node node = DebitLineStateData.previousSibling((UnitResult) stylusPointers);
                if (node == null) return null;
                stylusPointers = (UnitResult) node;
                lastToolType--;
            }
        }
        return (UnitResult) stylusPointers;
    }

    /**
     * Returns how many children root has, keeping the count in lastSource until the document or
     * root changes.
     */
    public int countChildren(UnitResult root) {
        long modCount = ((VersionedDocument) events).modCount;
        if (!(nextPointerIndex == modCount && (UnitResult) pointerIndex == root)) {
            pointerIndex = root;
            nextPointerIndex = modCount;
            stylusPointers = null;
            lastToolType = -1;
            lastSource = -1;
        }
        // With a cached node at index k, counting from it gives k plus the nodes from there to the
        // end: cached at 2 with nodes 2, 3 and 4 yields 5.
        if (lastSource == -1) {
            UnitResult curr = (UnitResult) stylusPointers;
            int currentNodeIndex;
            if (curr != null && (currentNodeIndex = lastToolType) != -1) {
                lastSource = currentNodeIndex;
            } else {
                // Otherwise counting starts at the first child, which is also cached at index 0.
                curr = (UnitResult) DebitLineStateData.firstChild((UnitResult) pointerIndex);
                lastSource = 0;
                stylusPointers = curr;
                lastToolType = 0;
            }
            for (; curr != null; curr = (UnitResult) DebitLineStateData.nextSibling(curr)) {
                lastSource++;
            }
        }
        return lastSource;
    }
}
