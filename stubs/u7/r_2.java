// u7.r_2: androidx.room.RoomDatabase, the class that the app's databases extend. The generated
// databases override it under R8's names: c(specs) is createAutoMigrations, d() is
// createInvalidationTracker(), e() is createOpenDelegate(), i() is
// getRequiredAutoMigrationSpecClasses(), j() is getRequiredTypeConverterClasses(); the property i
// (getI()) is getSuspendingTransactionId(). A database may override either name; d() and e() are
// reached only through the library names, so a database that overrides neither fails as an
// abstract method would. R8 dropped clearAllTables() from the generated databases; here it clears
// the tables that the invalidation tracker observes.
package u7;

import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenDelegate;
import androidx.room.RoomOpenDelegateMarker;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.reflect.KClass;

public abstract class r_2 extends RoomDatabase {
    public r_2() {
        super();
    }

    public List<Object> c(LinkedHashMap<KClass<?>, Object> specs) {
        return Collections.emptyList();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public List<Migration> createAutoMigrations(Map<KClass<? extends AutoMigrationSpec>, ? extends AutoMigrationSpec> autoMigrationSpecs) {
        return (List) c(new LinkedHashMap<KClass<?>, Object>(autoMigrationSpecs));
    }

    public InvalidationTracker d() {
        throw new AbstractMethodError("createInvalidationTracker");
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return d();
    }

    public RoomOpenDelegate e() {
        throw new AbstractMethodError("createOpenDelegate");
    }

    @Override
    protected RoomOpenDelegateMarker createOpenDelegate() {
        return e();
    }

    public Set<KClass<?>> i() {
        return Collections.emptySet();
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Set<KClass<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecClasses() {
        return (Set) i();
    }

    public Map<KClass<?>, List<KClass<?>>> j() {
        return Collections.emptyMap();
    }

    @Override
    protected Map<KClass<?>, List<KClass<?>>> getRequiredTypeConverterClasses() {
        return j();
    }

    public final ThreadLocal<Integer> getI() {
        return getSuspendingTransactionId();
    }

    @Override
    public void clearAllTables() {
        performClear(false, getInvalidationTracker().getTableNames$room_runtime_release());
    }
}
