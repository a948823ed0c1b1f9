/*
 * Wraps a list of coordinate rings for a polygon and splits them into the first ring, returned by
 * b, and all later rings, returned by c.
 */
package com.google.maps.android.a.a;

import com.google.android.gms.maps.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public class a_2 {
   private final List<? extends List<LatLng>> a;

   public a_2(List<? extends List<LatLng>> coordinates) {
      if (coordinates == null) {
         throw new IllegalArgumentException("Coordinates cannot be null");
      } else {
         this.a = coordinates;
      }
   }

   public List<? extends List<LatLng>> a() {
      return this.a;
   }

   public ArrayList<LatLng> b() {
      // Element 0 is cast to ArrayList, so an empty list throws IndexOutOfBoundsException, and
      // another List implementation throws ClassCastException.
      return (ArrayList)this.a().get(0);
   }

   public ArrayList<ArrayList<LatLng>> c() {
      ArrayList<ArrayList<LatLng>> holearray = new ArrayList();

      // Starting at 1 skips the first ring, so three rings give a list of two and a single ring
      // gives an empty list.
      for(int pos = 1; pos < this.a().size(); ++pos) {
         holearray.add((ArrayList)this.a().get(pos));
      }

      return holearray;
   }

   @Override
   public String toString() {
      return "Polygon{\n coordinates=" + this.a + "\n}\n";
   }
}
