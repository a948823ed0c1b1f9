/*
 * Holds a latitude and longitude taken from a Kotlin Pair and prints them as "lat,lng" text, which
 * Retrofit uses as a query value.
 */
package com.renmefen.rental.data.api.query;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class LatLng2 {
	
	private final double latitude;
	private final double longitude;

	public LatLng2(Pair<Double, Double> latLang) {
		Intrinsics.checkParameterIsNotNull(latLang, "latLang");
		// A null latitude or longitude inside the pair throws NullPointerException on unboxing.
		this.latitude = latLang.getFirst().doubleValue();
		this.longitude = latLang.getSecond().doubleValue();
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append(latitude);
		builder.append(',');
		builder.append(longitude);
		return builder.toString();
	}
}
