/*
 * A one-method contract that converts a P value into an M value. ListMapper builds on it.
 */
package com.renmefen.rental.data.api.mapper2;

public interface Mapper<M,P>{
    M map(P p);
 }
