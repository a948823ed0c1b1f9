/*
 * Adapts a single-element Mapper to whole lists. Each element is mapped in input order into a new
 * ArrayList.
 */
package com.renmefen.rental.data.api.mapper2;

import java.util.ArrayList;
import java.util.List;

public class ListMapper<M,P> implements Mapper<List<M>,List<P>>{
    private Mapper<M,P> mapper;
    public ListMapper(Mapper<M,P> mapper){
        this.mapper=mapper;
    }
    @Override
    public List<M> map(List<P> param) {
        ArrayList<M> list = new ArrayList<>();
        // A null or empty input gives an empty list rather than null, so callers can iterate the
        // result without a check.
        if(param!=null && param.size()>0){
            for(P item:param){
                list.add(mapper.map(item));
            }
        }
        return list;
    }
}
