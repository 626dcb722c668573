package app.ui.callbacks;

import com.dravorio.tropale.network.data.ModModel;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.List;

/** Keeps List<ModModel> readable at run time for Gson. */
public final class ModelListToken extends TypeToken<List<ModModel>> {
    public final Type type = getType();
}
