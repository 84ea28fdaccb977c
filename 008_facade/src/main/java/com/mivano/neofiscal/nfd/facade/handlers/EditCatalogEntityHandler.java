/*
 * Applies an edit described by a catalog view to the stored catalog object of the same kind:
 * sections, operators, tax groups or string static document entries. The constructor takes one
 * provider per kind from the core context and builds an immutable table that maps an exact view
 * class to an editor lambda. preProcess asserts that the view and its number are present, plus one
 * field that depends on the view type. process then looks up the editor by the view's runtime
 * class and runs it, or throws UnsupportedObjectTypeException.
 */
package com.mivano.neofiscal.nfd.facade.handlers;

import com.google.common.collect.ImmutableMap;
import com.mivano.neofiscal.commons.Nothing;
import com.mivano.neofiscal.nfd.core.entities.corecontext.CoreContext;
import com.mivano.neofiscal.nfd.core.handlers.OperatorRequiredHandler;
import com.mivano.neofiscal.nfd.core.providers.dataobject.OperatorProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.SectionProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.StaticDocumentEntryProvider;
import com.mivano.neofiscal.nfd.core.providers.dataobject.TaxGroupProvider;
import com.mivano.neofiscal.nfd.domain.entities.enums.Error;
import com.mivano.neofiscal.nfd.domain.entities.enums.ModeGroup;
import com.mivano.neofiscal.nfd.domain.entities.programmable.staticdocumententries.StringStaticDocumentEntry;
import com.mivano.neofiscal.nfd.domain.exceptions.UnsupportedObjectTypeException;
import com.mivano.neofiscal.nfd.facade.mappers.CatalogEntityMapper;
import com.mivano.neofiscal.nfd.facade.mappers.EnumMapper;
import com.mivano.neofiscal.nfd.facade.views.programmable.BaseCatalogEntityView;
import com.mivano.neofiscal.nfd.facade.views.programmable.OperatorView;
import com.mivano.neofiscal.nfd.facade.views.programmable.SectionView;
import com.mivano.neofiscal.nfd.facade.views.programmable.TaxGroupView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.BaseStaticDocumentEntryView;
import com.mivano.neofiscal.nfd.facade.views.programmable.staticdocumententries.StringStaticDocumentEntryView;

import java.util.AbstractMap;
import java.util.Map;
import java.util.function.Consumer;

import org.assertj.core.api.Assertions;

public class EditCatalogEntityHandler extends OperatorRequiredHandler<EditCatalogEntityHandlerParameters, Nothing> {

	/**
	 * Providers are resolved once from the core context; the editor lambdas read them when they
	 * run, to fetch the stored object by number.
	 */
	private SectionProvider sectionProvider;
	private OperatorProvider operatorProvider;
	private TaxGroupProvider taxGroupProvider;
	private StaticDocumentEntryProvider staticDocumentEntryProvider;

	private EnumMapper enumMapper;
	private CatalogEntityMapper catalogEntityMapper;

	/**
	 * Keyed by exact runtime class, not by assignability, so a subclass of a registered view finds
	 * no entry and process rejects it.
	 */
	private Map<Class, Consumer<BaseCatalogEntityView>> map;

	public EditCatalogEntityHandler(CoreContext context) {
		super(context);

		sectionProvider = context.get(SectionProvider.class);
		operatorProvider = context.get(OperatorProvider.class);
		taxGroupProvider = context.get(TaxGroupProvider.class);
		staticDocumentEntryProvider = context.get(StaticDocumentEntryProvider.class);

		enumMapper = EnumMapper.INSTANCE;
		catalogEntityMapper = CatalogEntityMapper.INSTANCE;

		map = constructMap();
	}

	/**
	 * Static document entries can be edited in more modes than other kinds. A null entity fails
	 * the instanceof test and falls through to SHIFT_CLOSED.
	 */
	protected ModeGroup availableInModes() {
		EditCatalogEntityHandlerParameters parameters = getParameters();
		BaseCatalogEntityView entity = parameters.getEntity();
		if (entity instanceof BaseStaticDocumentEntryView) {
			return ModeGroup.SHIFT_OPEN_EXPIRED_CLOSED;
		}

		return ModeGroup.SHIFT_CLOSED;
	}

	@Override
	protected void preProcess() {
		super.preProcess();

		EditCatalogEntityHandlerParameters parameters = getParameters();

		BaseCatalogEntityView entity = parameters.getEntity();
		// The null check on the view runs first so that the next line's getNumber call cannot
		// throw NullPointerException; a failing assertion throws AssertionError with the ERR_800
		// message.
		Assertions.assertThat(entity).withFailMessage(Error.ERR_800.toString("Контекст редактируемой сущности должен быть задан")).isNotNull();
		Assertions.assertThat(entity.getNumber()).withFailMessage(Error.ERR_800.toString("Номер редактируемой сущности должен быть задан")).isNotNull();

		if (entity instanceof OperatorView) {
			OperatorView concreteEntity = (OperatorView) entity;
			Assertions.assertThat(concreteEntity.getPassword()).withFailMessage(Error.ERR_800.toString("Пароль оператора должен быть указан")).isNotNull();
		}
		else if (entity instanceof StringStaticDocumentEntryView) {
			StringStaticDocumentEntryView concreteEntity = (StringStaticDocumentEntryView) entity;
			Assertions.assertThat(concreteEntity.getLocation()).withFailMessage(Error.ERR_800.toString("Положение строки в документе должно быть указано")).isNotNull();
		}
	}

	@Override
	protected Nothing process() {
		EditCatalogEntityHandlerParameters parameters = getParameters();

		BaseCatalogEntityView entity = parameters.getEntity();
		Class<? extends BaseCatalogEntityView> entityClazz = entity.getClass();
		// Example: a TaxGroupView with number 3 matches its key, so the editor fetches
		// taxGroupProvider.get(3) and passes the view and that object to
		// catalogEntityMapper.update.
		if (map.containsKey(entityClazz)) {
			map.get(entityClazz).accept(entity);
		}
		else {
			throw new UnsupportedObjectTypeException(entity);
		}
		
		return Nothing.Instance;
	}

	/**
	 * There is one entry per supported view. build throws on a repeated key, so a duplicate
	 * registration fails in the constructor. Operators are fetched with getByNumber; the other
	 * kinds use get.
	 */
	private Map<Class, Consumer<BaseCatalogEntityView>> constructMap() {
		return new ImmutableMap.Builder<Class, Consumer<BaseCatalogEntityView>>()
				.put(constructMapEntry(SectionView.class, (SectionView sourceEntity) ->
						catalogEntityMapper.update(sourceEntity, sectionProvider.get(sourceEntity.getNumber())))
				)
				.put(constructMapEntry(OperatorView.class, (OperatorView sourceEntity) ->
						catalogEntityMapper.update(sourceEntity, operatorProvider.getByNumber(sourceEntity.getNumber())))
				)
				.put(constructMapEntry(TaxGroupView.class, (TaxGroupView sourceEntity) ->
						catalogEntityMapper.update(sourceEntity, taxGroupProvider.get(sourceEntity.getNumber())))
				)
				.put(constructMapEntry(StringStaticDocumentEntryView.class, (StringStaticDocumentEntryView sourceEntity) ->
						catalogEntityMapper.update(sourceEntity,
								staticDocumentEntryProvider.get(StringStaticDocumentEntry.class, sourceEntity.getNumber(), enumMapper.toEntity(sourceEntity.getLocation()))))
				)
				.build();
	}

	/**
	 * Stores an editor typed to its own class under the wider Consumer type through a raw entry.
	 * This works only because process passes each editor a view whose runtime class equals its
	 * key.
	 */
	private <T extends BaseCatalogEntityView> Map.Entry<Class, Consumer<BaseCatalogEntityView>> constructMapEntry(Class<T> clazz, Consumer<T> editor) {
		return new AbstractMap.SimpleImmutableEntry(clazz, editor);
	}
}
