/*
 * Value holder for an image's pixel width and height and its list of Block items, compared field
 * by field.
 */
package app.bridge3;

import java.util.ArrayList;

public final class DecodedImage {
   public final int width;
   public final int height;
   public final ArrayList<Block> blocks;

   /**
    * The list is stored as passed, so later edits to it change the results of equals and hashCode.
    */
   public DecodedImage(ArrayList<Block> blocks, int width, int height) {
      this.width = width;
      this.height = height;
      this.blocks = blocks;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else {
         if (other instanceof DecodedImage) {
            DecodedImage image = (DecodedImage)other;
            if (this.width == image.width && this.height == image.height && this.blocks.equals(image.blocks)) {
               return true;
            }
         }

         return false;
      }
   }

   @Override
   public int hashCode() {
      // For width 2, height 3 and a list hash h, this gives (2*31+3)*31+h = 2015+h.
      return (Integer.hashCode(this.width) * 31 + Integer.hashCode(this.height)) * 31 + this.blocks.hashCode();
   }

   @Override
   public String toString() {
      return "Decoded(widthPx=" + this.width + ", heightPx=" + this.height + ", blocks=" + this.blocks + ")";
   }
}
