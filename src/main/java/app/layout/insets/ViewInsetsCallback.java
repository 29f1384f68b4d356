/*
 * Shrinks window insets by the gap between a view and the area around it. With kind 0 the gap
 * comes from a layout node's root-relative corners measured against the root size. Otherwise it
 * comes from the first child's bounds inside a ChildContainer. j adjusts the pair of Insets2 held
 * in a TaggedHolder during an insets animation, and i adjusts a full WindowInsets2 (for kind 0 it
 * hands the insets to dispatchInsets instead). Negative gaps are clamped to zero, and when all
 * four gaps are zero the input is returned unchanged.
 */
package app.layout.insets;

import android.view.View;
import android.view.ViewGroup;

import app.tasks.ChildContainer;

import com.google.android.gms.internal.ads.q51;

import java.util.List;

import app.camera.TaggedHolder;

import app.printsync.PackedOffsets;

import nodes.IntegrationRepository;

import viewinsets.InsetsAnimation;
import viewinsets.WindowInsets2;

import graphics.Insets2;

import app.ui.actions.RateSectionComposables;

public final class ViewInsetsCallback extends q51 {
    /**
     * Selects the branch in both callbacks: 0 casts viewGroup to BaseRepository and any other
     * value casts it to ChildContainer, so a mismatched type throws ClassCastException.
     */
    public final int kind;
    public final ViewGroup viewGroup;

    public ViewInsetsCallback(ViewGroup viewGroup, int kind) {
        super(1);
        this.kind = kind;
        this.viewGroup = viewGroup;
    }

    @Override
    public final TaggedHolder j(InsetsAnimation view, TaggedHolder windowInsetsCompat) {
        switch (this.kind) {
            case 0:
                RateSectionComposables rateSectionComposables = (RateSectionComposables) ((BaseRepository) this.viewGroup).host.layout.node;
                // Only an attached node is measured; a detached one lets the insets pass through
                // untouched.
                if (rateSectionComposables.state.isAttached) {
                    // Packed values: x (or width) in the high 32 bits, y (or height) in the low 32 bits.
                    long topLeft = PackedOffsets.roundToInt(rateSectionComposables.localToRoot(0L));
                    // For example, if the node's top-left maps to (-5, 40) in the root, left
                    // clamps to 0 and top stays 40.
                    int left = (int) (topLeft >> 32);
                    int bottom = 0;
                    if (left < 0) {
                        left = 0;
                    }
                    int top = (int) (topLeft & 0xffffffffL);
                    if (top < 0) {
                        top = 0;
                    }
                    long rootSize = IntegrationRepository.ownerOf(rateSectionComposables).packedSize();
                    int rootHeight = (int) (rootSize & 0xffffffffL);
                    long size = rateSectionComposables.size;
                    // The node's packed int size is turned into a packed float offset, so
                    // localToRoot yields the node's bottom-right corner in root coordinates.
                    long bottomRight = PackedOffsets.roundToInt(rateSectionComposables.localToRoot(
                            (long) Float.floatToRawIntBits((int) (size >> 32)) << 32
                                    | Float.floatToRawIntBits((int) (size & 0xffffffffL)) & 0xffffffffL));
                    // Right and bottom gaps are the root's width and height minus that corner; a
                    // root width of 1080 with the corner at x 1000 gives right = 80.
                    int right = ((int) (rootSize >> 32)) - (int) (bottomRight >> 32);
                    if (right < 0) {
                        right = 0;
                    }
                    int remainingHeight = rootHeight - (int) (0xffffffffL & bottomRight);
                    // bottom was preset to 0, so a negative remainder simply leaves it at 0.
                    if (remainingHeight >= 0) {
                        bottom = remainingHeight;
                    }
                    if (left != 0 || top != 0 || right != 0 || bottom != 0) {
                        // Both the first and second Insets2 of the holder are shrunk by the same
                        // four amounts.
                        TaggedHolder insetBounds = new TaggedHolder(25,
                                InsetsMath.inset((Insets2) windowInsetsCompat.first, left, top, right, bottom),
                                InsetsMath.inset((Insets2) windowInsetsCompat.second, left, top, right, bottom), false);
                        return insetBounds;
                    }
                }
                return windowInsetsCompat;
            default:
                // When skipChildInsets is set, no gap is computed and the insets are returned as
                // given.
                if (!((ChildContainer) this.viewGroup).skipChildInsets) {
                    View child = ((ChildContainer) this.viewGroup).getChildAt(0);
                    int left = Math.max(0, child.getLeft());
                    int top = Math.max(0, child.getTop());
                    // Gaps run from the child's edges to the container's edges; a child ending at
                    // x 900 in a 1000-wide container gives a right gap of 100.
                    int width = ((ChildContainer) this.viewGroup).getWidth() - child.getRight();
                    if (width < 0) {
                        width = 0;
                    }
                    int height = ((ChildContainer) this.viewGroup).getHeight() - child.getBottom();
                    int bottom = height >= 0 ? height : 0;
                    if (left != 0 || top != 0 || width != 0 || bottom != 0) {
                        Insets2 childInsets = Insets2.of(left, top, width, bottom);
                        int insetLeft = childInsets.left;
                        int insetTop = childInsets.top;
                        int insetRight = childInsets.right;
                        int insetBottom = childInsets.bottom;
                        TaggedHolder insetBounds = new TaggedHolder(25,
                                WindowInsets2.insetBy((Insets2) windowInsetsCompat.first, insetLeft, insetTop, insetRight, insetBottom),
                                WindowInsets2.insetBy((Insets2) windowInsetsCompat.second, insetLeft, insetTop, insetRight, insetBottom), false);
                        return insetBounds;
                    }
                }
                return windowInsetsCompat;
        }
    }

    @Override
    public final WindowInsets2 i(WindowInsets2 insets, List runningAnimations) {
        switch (this.kind) {
            case 0:
                // Kind 0 does no gap math here and leaves the whole WindowInsets2 to the
                // repository.
                return ((BaseRepository) this.viewGroup).dispatchInsets(insets);
            default:
                if (!((ChildContainer) this.viewGroup).skipChildInsets) {
                    View child = ((ChildContainer) this.viewGroup).getChildAt(0);
                    int left = Math.max(0, child.getLeft());
                    int top = Math.max(0, child.getTop());
                    int width = ((ChildContainer) this.viewGroup).getWidth() - child.getRight();
                    if (width < 0) {
                        width = 0;
                    }
                    int height = ((ChildContainer) this.viewGroup).getHeight() - child.getBottom();
                    if (height < 0) {
                        height = 0;
                    }
                    if (left != 0 || top != 0 || width != 0 || height != 0) {
                        // Same gap computation as j, but applied to the full insets through its
                        // impl rather than to a pair.
                        insets = insets.impl.inset(left, top, width, height);
                    }
                }
                return insets;
        }
    }
}
