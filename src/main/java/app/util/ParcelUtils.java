/*
 * Reads and writes Parcel values with simple null markers: a leading byte of 1 or 0 for nullable
 * strings and LinkedValue items, and a size of -1 for a null int list. Reads must come in the same
 * order and with the matching reader as the writes, since Parcel fields carry no names.
 */
package app.util;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.List;

import model.LinkedValue;

public class ParcelUtils
{
   public static LinkedValue readLinkedValue(Parcel input)
   {
      // Pairs with writeItem: the byte flag comes first, then the value's toString, parsed back by
      // LinkedValue.parse.
      boolean hasItem = input.readByte() == 1;
      return hasItem ? LinkedValue.parse(input.readString()) : null;
   }

   public static double readDoubleValue(Parcel input)
   {
      return input.readDouble();
   }

   public static int readIntValue(Parcel input)
   {
      return input.readInt();
   }

   public static List<Integer> readIntList(Parcel input)
   {
      int size = input.readInt();
      List<Integer> items = null;

      // writeIntList writes -1 for null; any negative size gives null here, and zero gives an
      // empty list.
      if (size >= 0) {
         items = new ArrayList<>();

         for (int i = 0; i < size; i++) {
            items.add(input.readInt());
         }
      }

      return items;
   }

   public static String readStringOrEmpty(Parcel input)
   {
      boolean hasString = input.readByte() == 1;
      // Pairs with writeNullableString, but a null written there is read back as "" instead of
      // null.
      return hasString ? input.readString() : "";
   }

   public static void writeDoubleValue(Parcel output, double value)
   {
      output.writeDouble(value);
   }

   public static void writeIntValue(Parcel output, int value)
   {
      output.writeInt(value);
   }

   public static void writeItem(Parcel output, LinkedValue item)
   {
      output.writeByte(
         (byte)((item == null) ? 0 : 1));

      if (item != null) {
         output.writeString(item.toString());
      }
   }

   public static void writeNullableString(Parcel output, String value)
   {
      output.writeByte(
         (byte)((value == null) ? 0 : 1));

      if (value != null) {
         output.writeString(value);
      }
   }

   public static void writeIntList(Parcel output, List<Integer> values)
   {
      if (values == null) {
         output.writeInt(-1);
      }
      else {
         int size = values.size();

         output.writeInt(size);

         for (int i = 0; i < size; i++) {
            output.writeInt(values.get(i));
         }
      }
   }
}
