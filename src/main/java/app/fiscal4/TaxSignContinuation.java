/*
 * Suspended state of the static MigrationRepository.signPayload, keeping an index, two lists and a
 * text between resumes.
 */
package app.fiscal4;

import app.migration.MigrationRepository;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

public final class TaxSignContinuation extends al.c_2 {
    public int index;
    public List items;
    public List processedItems;
    public Object result;
    /**
     * Step of signPayload; the sign bit set in invokeSuspend marks a resume.
     */
    public int label;
    public String text;
    public final MigrationRepository migrationRepository;

    public TaxSignContinuation(MigrationRepository migrationRepository, al.c_2 completion) {
        super(completion);
        this.migrationRepository = migrationRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, InvalidKeySpecException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // The repository is the first argument of the static signPayload; its return is handed
        // back unboxed.
        return MigrationRepository.signPayload(this.migrationRepository, 0, null, this);
    }
}
