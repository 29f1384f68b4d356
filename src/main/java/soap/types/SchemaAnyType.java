package soap.types;

import app.dispatch3.MultiModeHolder;

import soap.DecodeContext;
import soap.SoapContext;
import soap.SoapType;

import java.io.InputStream;

// Type holder for a schema type; the canonical "_BI_anyType" name carries no bound type.
public final class SchemaAnyType extends MultiModeHolder
{

    /**
     * True only for the exact name "_BI_anyType"; any other name, including null, leaves the held
     * type bound.
     */
    public final boolean isAnyType;

    public SchemaAnyType(String name)
    {
        super(TypeRegistry.defaultType, name);

        // only the canonical _BI_anyType name leaves the type unbound
        this.isAnyType = "_BI_anyType".equals(name);
    }

    @Override
    public final SoapType buildQuery()
    {
        // For the canonical anyType a null holder is passed, so the lookup runs against no bound
        // type.
        return SoapContext.current().findType(this.getTypeOrNull(), null);
    }

    @Override
    public final SoapType queryByName(String name)
    {
        return SoapContext.current().findTypeByName(null, this.getTypeOrNull(), name);
    }

    // null for the canonical anyType, otherwise the held holder
    public final Holder getTypeOrNull()
    {
        // Outside the anyType case, primary must hold a Holder or this cast throws.
        return this.isAnyType ? null : (Holder)this.primary;
    }

    @Override
    public final Object loadWithDigest(InputStream in, DecodeContext info)
    {
        // not supported; always fails
        throw null;
    }

}
