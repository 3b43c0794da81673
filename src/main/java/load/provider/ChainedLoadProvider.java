/*
 * Layers optional overrides over another ModelLoadProvider for Glide loads. Each encoder, decoder
 * and transcoder getter returns its own field when set and otherwise asks the delegate, while the
 * model loader always comes from the delegate. clone gives a shallow copy, so overrides can be set
 * on the copy without changing the original's fields.
 */
package load.provider;

import com.bumptech.glide.load.Encoder;
import com.bumptech.glide.load.ResourceDecoder;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder;

import java.io.File;

public class ChainedLoadProvider<A, T, Z, R> implements ModelLoadProvider<A, T, Z, R>, Cloneable {
   /**
    * Supplies every component not overridden here. Each getter falls through to it when its own
    * field is null, so it has to be non-null.
    */
   public final ModelLoadProvider<A, T, Z, R> delegate;
   public ResourceDecoder<T, Z> sourceDecoder;
   public ResourceDecoder<File, Z> cacheDecoder;
   public ResourceTranscoder<Z, R> transcoder;
   public ResourceEncoder<Z> resourceEncoder;
   public Encoder<T> sourceEncoder;

   public ChainedLoadProvider(ModelLoadProvider<A, T, Z, R> delegate) {
      this.delegate = delegate;
   }

   @Override
   public Encoder<T> getSourceEncoder() {
      return (this.sourceEncoder != null) ? this.sourceEncoder : this.delegate.getSourceEncoder();
   }

   @Override
   public ResourceDecoder<T, Z> getSourceDecoder() {
      return (this.sourceDecoder != null) ? this.sourceDecoder : this.delegate.getSourceDecoder();
   }

   @Override
   public ResourceDecoder<File, Z> getCacheDecoder() {
      return (this.cacheDecoder != null) ? this.cacheDecoder : this.delegate.getCacheDecoder();
   }

   @Override
   public ResourceTranscoder<Z, R> getTranscoder() {
      return (this.transcoder != null) ? this.transcoder : this.delegate.getTranscoder();
   }

   @Override
   public ResourceEncoder<Z> getResourceEncoder() {
      return (this.resourceEncoder != null) ? this.resourceEncoder : this.delegate.getResourceEncoder();
   }

   @Override
   public ModelLoader<A, T> getModelLoader() {
      return this.delegate.getModelLoader();
   }

   @Override
   public ChainedLoadProvider<A, T, Z, R> clone() {
      try {
         // Object.clone copies field values, so the copy shares the delegate and any override
         // objects. The class implements Cloneable, so this exception cannot occur here and is
         // only rethrown unchecked.
         return (ChainedLoadProvider)super.clone();
      } catch (CloneNotSupportedException e) {
         throw new RuntimeException(e);
      }
   }

   /**
    * Only the source decoder and source encoder have setters; the other override fields are public
    * and are assigned directly.
    */
   public void setSourceDecoder(ResourceDecoder<T, Z> sourceDecoder) {
      this.sourceDecoder = sourceDecoder;
   }

   public void setSourceEncoder(Encoder<T> sourceEncoder) {
      this.sourceEncoder = sourceEncoder;
   }
}
