/*
 * Converts document entries of three kinds (string, graphic and barcode) into view objects through
 * protected toView overloads. Each overload returns null for a null entry and otherwise builds a
 * new view. String and barcode entries copy their data and map their enum field through a shared
 * EnumMapper. Graphic entries carry only a byte array, which is copied.
 */
package com.mivano.neofiscal.nfd.facade.mappers.documents;

import com.mivano.neofiscal.nfd.domain.entities.documents.entries.BarcodeDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.GraphicDocumentEntry;
import com.mivano.neofiscal.nfd.domain.entities.documents.entries.StringDocumentEntry;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.BarcodeDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.GraphicDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.documents.entries.StringDocumentEntryView;

import java.util.Arrays;

import org.mapstruct.factory.Mappers;

public class DocumentEntryMapperImpl extends DocumentEntryMapper {

    /**
     * Obtained once per mapper instance from the MapStruct Mappers factory.
     */
    private final EnumMapper enumMapper = Mappers.getMapper( EnumMapper.class );

    @Override
    protected StringDocumentEntryView toView(StringDocumentEntry source) {
        if ( source == null ) {
            return null;
        }

        StringDocumentEntryView stringDocumentEntryView = new StringDocumentEntryView();

        stringDocumentEntryView.setData( source.getData() );
        stringDocumentEntryView.setFontType( enumMapper.toView( source.getFontType() ) );

        return stringDocumentEntryView;
    }

    @Override
    protected GraphicDocumentEntryView toView(GraphicDocumentEntry source) {
        if ( source == null ) {
            return null;
        }

        GraphicDocumentEntryView graphicDocumentEntryView = new GraphicDocumentEntryView();

        // The array is duplicated with Arrays.copyOf, so the view and the entity never share it: a
        // 3-byte array gives a new 3-byte array with equal contents, and later writes to one leave
        // the other unchanged. A null array leaves the view's data unset.
        byte[] data = source.getData();
        if ( data != null ) {
            graphicDocumentEntryView.setData( Arrays.copyOf( data, data.length ) );
        }

        return graphicDocumentEntryView;
    }

    @Override
    protected BarcodeDocumentEntryView toView(BarcodeDocumentEntry source) {
        if ( source == null ) {
            return null;
        }

        BarcodeDocumentEntryView barcodeDocumentEntryView = new BarcodeDocumentEntryView();

        barcodeDocumentEntryView.setData( source.getData() );
        barcodeDocumentEntryView.setType( enumMapper.toView( source.getType() ) );

        return barcodeDocumentEntryView;
    }
}
